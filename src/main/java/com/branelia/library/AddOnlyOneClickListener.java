/*
 * Shows the "add only one" toast on the parent-mode screen whenever the view it is attached to is
 * clicked.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class AddOnlyOneClickListener implements View.OnClickListener {
	final ParentModeActivity parentActivity;

	AddOnlyOneClickListener(ParentModeActivity activity) {
		super();
		parentActivity = activity;
	}

	@Override
	public void onClick(View v) {
		parentActivity.showToast(R.string.add_only_one);
	}

}

/*
 * Shows the play fragment's wait toast on every click of the attached view.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class WaitToastClickListener implements View.OnClickListener {
	final PlayFragment fragment;

	WaitToastClickListener(PlayFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		fragment.showToast(R.string.wait);
	}
}

/*
 * Back button of the children list: a click finishes GroupMoreChildrenActivity.
 */
package com.branelia.library;

import android.view.View;

class MoreChildrenBackListener implements View.OnClickListener {
	final GroupMoreChildrenActivity activity;
	MoreChildrenBackListener(GroupMoreChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Back button of the invite screen: a click finishes GroupInviteChildrenActivity.
 */
package com.branelia.library;

import android.view.View;

class InviteChildrenBackListener implements View.OnClickListener {
	final GroupInviteChildrenActivity activity;
	InviteChildrenBackListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

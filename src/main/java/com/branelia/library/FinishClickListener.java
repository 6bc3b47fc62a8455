/*
 * Closes the group chat activity when its view is clicked.
 */
package com.branelia.library;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final GroupChatActivity activity;
	FinishClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Opens GroupSpaceActivity for the chat's current groupModel, started from the chat activity.
 */
package com.branelia.library;

import android.view.View;

class GroupSpaceClickListener implements View.OnClickListener {
	final GroupChatActivity activity;
	GroupSpaceClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		GroupSpaceActivity.start(activity, activity.groupModel);
	}
}

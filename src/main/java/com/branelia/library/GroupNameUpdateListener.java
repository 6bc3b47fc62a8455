/*
 * When notified with a GroupModel, writes its groupname into the chat screen's title. The argument
 * is cast to GroupModel, so any other type fails the cast.
 */
package com.branelia.library;

import com.branelia.network.model.GroupModel;
import com.branelia.listener.GroupModelListener;

class GroupNameUpdateListener implements GroupModelListener {
	final GroupChatActivity activity;
	GroupNameUpdateListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	public void showGroupName(GroupModel groupModel) {
		activity.titleView.setText(groupModel.groupname);
	}
	@Override
	public void notify(Object arg) {
		showGroupName((GroupModel) arg);
	}
}

/*
 * On any result notification it moves the chat pager to page 0. The Boolean argument is cast but
 * not used, so true and false act the same.
 */
package com.branelia.library;

import com.branelia.event.ResultListener;

class ChatTabSelectListener implements ResultListener {
	final GroupChatActivity activity;
	ChatTabSelectListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	public void selectFirstTab(Boolean bool) {
		activity.pager.setCurrentItem(0);
	}
	@Override
	public void notify(Object arg) {
		selectFirstTab((Boolean) arg);
	}
}

/*
 * Finishes the group chat activity whenever it is notified. The Boolean value is cast but ignored,
 * so either value closes it.
 */
package com.branelia.library;

import com.branelia.listener.BooleanListener;

class CloseActivityListener implements BooleanListener {
	final GroupChatActivity activity;
	CloseActivityListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	public void closeActivity(Boolean bool) {
		activity.finish();
	}
	@Override
	public void notify(Object object) {
		closeActivity((Boolean) object);
	}
}

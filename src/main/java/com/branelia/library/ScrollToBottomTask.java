/*
 * Selects the last chat row, reaching the activity through the load callback; with an empty list
 * the index passed is -1.
 */
package com.branelia.library;


class ScrollToBottomTask implements Runnable {
	final MessageLoadCallback callback;

	ScrollToBottomTask(MessageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {

		callback.activity.chatList.getRefreshableView().setSelection(callback.activity.chatMessages.size() - 1);
	}
}

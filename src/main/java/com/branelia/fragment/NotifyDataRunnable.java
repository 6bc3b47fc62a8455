/*
 * Redraws the fans list through the adapter of the listener's fragment when run on the handler.
 */
package com.branelia.fragment;

class NotifyDataRunnable implements Runnable {
	final ChildFocusListener listener;

	NotifyDataRunnable(ChildFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.fensAdapter.notifyDataSetChanged();
	}
}

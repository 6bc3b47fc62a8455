/*
 * Delayed task that selects row 0 of the comment list; it is posted after a refreshed comment page
 * is bound.
 */
package com.branelia.library;


class WorkCommentScrollRunnable implements Runnable {

	final WorkCommentListCallback commentCallback;
	
	WorkCommentScrollRunnable(WorkCommentListCallback commentCallback) {
		this.commentCallback = commentCallback;
	}

	@Override
	public void run() {
		commentCallback.activity.listView.getRefreshableView().setSelection(0);
	}
}

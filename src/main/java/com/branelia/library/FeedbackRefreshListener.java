/*
 * Maps pull gestures on the feedback list to loads: pulling down calls loadFeedback with false and
 * pulling up with true.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FeedbackRefreshListener implements OnRefreshListener2<ListView> {
	final FeedbackActivity activity;

	FeedbackRefreshListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadFeedback(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull up passes the same value the submit callback uses after a send.
		activity.loadFeedback(true);
	}
}

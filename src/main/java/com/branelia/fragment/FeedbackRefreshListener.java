package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FeedbackRefreshListener implements OnRefreshListener2<ListView> {
	final FeedbackFragment fragment;

	FeedbackRefreshListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The adapter shows the newest entries last, so pulling down reaches the older end. Pull
		// down passes false and pull up passes true.
		fragment.loadFeedback(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFeedback(true);
	}
}

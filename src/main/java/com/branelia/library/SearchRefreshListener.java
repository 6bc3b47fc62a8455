/*
 * Maps the result list's pull gestures to searches. Pulling down reloads with isRefresh true,
 * which clears the results; pulling up loads more with isRefresh false, which appends.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final GroupSearchActivity activity;
	SearchRefreshListener(GroupSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadSearchResult(true);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadSearchResult(false);
	}
}

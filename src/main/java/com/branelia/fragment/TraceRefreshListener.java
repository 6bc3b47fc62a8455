/*
 * Maps pull-to-refresh gestures onto loadData: pulling down passes true, true, the same pair as
 * the retry button, and pulling up passes false, true.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TraceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	final TraceFragment fragment;

	TraceRefreshListener(TraceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullrefreshbase){
		fragment.loadData(true, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullrefreshbase){
		fragment.loadData(false, true);
	}
}

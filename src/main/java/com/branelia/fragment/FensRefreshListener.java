/*
 * Maps pull gestures on the fans list to loads: pulling down calls loadFensList with true, true
 * and pulling up with false, true.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FensRefreshListener implements OnRefreshListener2<ListView> {
	final FensFragment fragment;

	FensRefreshListener(FensFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFensList(true, true);
	}

	/**
	 * Only the first argument differs between the two gestures.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFensList(false, true);
	}
}

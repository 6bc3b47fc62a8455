/*
 * Connects pull-to-refresh gestures on the my-page list to the fragment's loadData method, so both
 * directions of the gesture go through one loading routine.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MyFragmentRefreshListener implements OnRefreshListener2<ListView> {

	final MooreMyFragment fragment;
	
	 MyFragmentRefreshListener(MooreMyFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Pulling down passes true to loadData.
		fragment.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Pulling up passes false, the only case where this listener requests a load with that
		// flag.
		fragment.loadData(false);
	}

}

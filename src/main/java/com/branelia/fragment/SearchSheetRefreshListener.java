/*
 * Maps pull gestures on the sheet search list to loadSheets. Pulling down passes true as the
 * refresh flag and pulling up passes false. Both directions reuse the fragment's current
 * searchKey, so paging stays on the same query.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchSheetRefreshListener implements OnRefreshListener2<ListView> {

	final MooreSearchSheetFragment fragment;
	
	 SearchSheetRefreshListener(MooreSearchSheetFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.loadSheets(true,fragment.searchKey);
	}
	
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		
		fragment.loadSheets(false,fragment.searchKey);
	}
}

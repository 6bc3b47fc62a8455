/*
 * Maps pull gestures on the song search list to loadSongs. Pulling down passes true as the refresh
 * flag and pulling up passes false. Both directions reuse the fragment's current searchKey, so
 * paging continues the same query.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchSongRefreshListener implements OnRefreshListener2<ListView> {

	final MooreSearchSongFragment fragment;
	
	 SearchSongRefreshListener(MooreSearchSongFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.loadSongs(true,fragment.searchKey);
	}
	
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		
		fragment.loadSongs(false,fragment.searchKey);
	}
}

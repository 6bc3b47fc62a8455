/*
 * Callback for one page of song search results. isRefresh marks a load that replaces the list;
 * otherwise the page is appended. Both outcomes stop the loading indicator and the pull-to-refresh
 * animation. On success it posts the total count, shows matches or falls back to recommendations,
 * notifies the adapter, and reports the search for analytics on the first page only.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.RecommendEvent;
import com.branelia.event.SongCountEvent;
import com.branelia.network.response.MooerSongListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class SearchSongCallback extends HttpCallback{

	final MooreSearchSongFragment fragment;
	final boolean isRefresh;
	final String keyword;
	SearchSongCallback(MooreSearchSongFragment fragment,boolean isRefresh,String keyword) {
		this.fragment=fragment;
		this.isRefresh = isRefresh;
		this.keyword = keyword;
	}
	
	public void handleSongListResponse(MooerSongListResponse response) {
		fragment.showLoading(false);
		fragment.songListView.onRefreshComplete();

		if (response.isSuccess()) {
			// The total is posted before the page is checked, so zero totals are broadcast as
			// well.
			EventBus.post(SongCountEvent.class, response.totalcount);
			if(this.isRefresh){
				fragment.songList.clear();
			}
			if(response.list!=null && response.list.size()>0){
				fragment.songList.addAll(response.list);
				fragment.emptyLayout.setVisibility(View.GONE);
			}else{
				// An empty refresh shows the empty layout, fills the list with recommendations and
				// then posts RecommendEvent true. An empty append only shows the no-more-data
				// toast.
				if(this.isRefresh){
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					if(response.recommendlist!=null){
						fragment.songList.addAll(response.recommendlist);
					}
					EventBus.post(RecommendEvent.class, true);
				}else{
					fragment.showToast(R.string.network_no_more_data);
				}
			}
			fragment.songAdapter.notifyDataSetChanged();
			
			// Counts only this page's matches, not the total or the recommendations, so an empty
			// search is reported as 0.
			int count = response.list == null ? 0 : response.list.size();
			
			// report the search only once per fragment
			if(fragment.pageIndex == 0){
				StatsReporter.getInstance().reportSearch((BaseFragmentActivity) fragment.getActivity(), keyword, String.valueOf(fragment.searchType), String.valueOf(count), "mr");
				fragment.pageIndex = 100;
			}
		}
	}

	public void handleSongListFailure(MooerSongListResponse response, Throwable error) {
		fragment.showLoading(false);
		fragment.songListView.onRefreshComplete();
	}

	@Override
	public void onFailed(Object response, Throwable error) {
		handleSongListFailure( (MooerSongListResponse) response, error);
	}

	@Override
	public void onSuccess(Object response) {
		handleSongListResponse( (MooerSongListResponse) response);
	}
}

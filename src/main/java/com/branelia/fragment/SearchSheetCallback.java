/*
 * Callback for one page of sheet search results. isRefresh marks a load that replaces the list;
 * otherwise the page is appended. Success and failure both stop the loading indicator and the
 * pull-to-refresh animation. On success it broadcasts the total count and then shows matches,
 * shows the empty layout with recommendations on a refresh, or shows a no-more-data toast on an
 * append.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.SheetCountEvent;
import com.branelia.network.response.MooerSheepListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SearchSheetCallback extends HttpCallback {

	final MooreSearchSheetFragment fragment;
	final boolean isRefresh;
	 SearchSheetCallback(MooreSearchSheetFragment fragment,boolean isRefresh) {
		this.fragment=fragment;
		this.isRefresh = isRefresh;
	}
	
	public void handleSheetListResponse(MooerSheepListResponse response) {
		fragment.showLoading(false);
		fragment.searchListView.onRefreshComplete();

		if (response.isSuccess()) {
			// The total is posted before the page is checked, so listeners also receive counts for
			// empty results.
			EventBus.post(SheetCountEvent.class, response.totalcount);
			if(this.isRefresh){
				// The list is cleared only for a refresh; appended pages keep the earlier rows.
				fragment.sheetList.clear();
			}
			if(response.list!=null && response.list.size()>0){
				fragment.sheetList.addAll(response.list);
				fragment.emptyLayout.setVisibility(View.GONE);
			}else{
				// Example: a refresh that finds nothing clears the list, shows the empty layout
				// and fills the list with recommendlist, so the rows on screen are recommendations
				// rather than matches.
				if(this.isRefresh){
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					if(response.recommendlist!=null){
						fragment.sheetList.addAll(response.recommendlist);
					}
				}else{
					fragment.showToast(R.string.network_no_more_data);
				}
			}
			// This runs on every successful response, including empty appends, so the list always
			// reflects sheetList.
			fragment.resultAdapter.notifyDataSetChanged();
		}
	}

	public void handleSheetListFailure(MooerSheepListResponse response, Throwable error) {
		fragment.showLoading(false);
		fragment.searchListView.onRefreshComplete();

	}

	@Override
	public void onFailed(Object response, Throwable error) {
		handleSheetListFailure((MooerSheepListResponse) response, error);
	}

	@Override
	public void onSuccess(Object response) {
		handleSheetListResponse((MooerSheepListResponse) response);
	}
}

/*
 * Applies one book search page to the result screen. Each request builds its own instance, holding
 * whether a progress indicator was shown, whether to replace existing results, and the page
 * number. On both outcomes it clears isLoading, hides the progress indicator if it was shown, and
 * ends the grid's refresh. On success it appends the returned books. When none are returned it
 * sets hasMore to false and, if the screen has no results at all, shows the empty layout with the
 * recommended list.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.SearchBookResponse;
import com.cyrerex.lib.http.HttpCallback;

class SearchBookCallback extends HttpCallback {
    final BookSearchResultActivity activity;
    final boolean clearExisting;
    final int page;
    final boolean showProgress;
    
    SearchBookCallback(BookSearchResultActivity activity, boolean showProgress, boolean clearExisting, int page) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.clearExisting = clearExisting;
        this.page = page;
    }
    
    public void handleSearchResponse(SearchBookResponse response) {
        this.activity.isLoading = false;
        if (this.showProgress) {
            this.activity.showLoading(false);
        }
        this.activity.resultGrid.onRefreshComplete();
        if (response.isSuccess()) {
            if (this.clearExisting) {
                this.activity.resultList.clear();
            }
            if (response.sceneList != null && response.sceneList.size() > 0) {
                this.activity.resultList.addAll(response.sceneList);
                this.activity.noResultLayout.setVisibility(View.GONE);
                // Points the adapter at the activity's own list, so later appends show up after
                // notifyDataSetChanged.
                this.activity.adapter.setBooks(this.activity.resultList);
            } else {
                // The no-more toast appears only for loads past page 1 that showed progress. An
                // empty first page goes straight to the empty layout.
                if (this.showProgress && this.page > 1) {
                    this.activity.showToast(this.activity.getString(R.string.nomore));
                }
                this.activity.hasMore = false;
                if (this.activity.resultList.size() <= 0) {
                    this.activity.noResultLayout.setVisibility(View.VISIBLE);
                    if (response.recommendlist != null) {
                        // Recommendations are also added to resultList, so taps looked up by
                        // position resolve to the recommended books.
                        this.activity.resultList.addAll(response.recommendlist);
                        this.activity.adapter.setBooks(response.recommendlist);
                    }
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            int searchResultCount = 0;
            // The search is reported to stats only while currentPage is 0, with this page's book
            // count. Setting currentPage to 100 afterwards keeps later pages from reporting again.
            if (this.activity.currentPage == 0) {
                if (response.sceneList == null) {
                    searchResultCount = 0;
                } else {
                    searchResultCount = response.sceneList.size();
                }
                StatsReporter.getInstance().reportSearch(this.activity, this.activity.keyWord, String.valueOf(this.activity.type), String.valueOf(searchResultCount), "hb");
                this.activity.currentPage = 100;
            }
        }
    }
    
    public void handleSearchFailure(SearchBookResponse response, Throwable throwable) {
        this.activity.isLoading = false;
        if (this.showProgress) {
            this.activity.showLoading(false);
        }
        this.activity.resultGrid.onRefreshComplete();
    }
    
    public void onFailed(Object obj, Throwable throwable) {
        this.handleSearchFailure((SearchBookResponse)obj, throwable);
    }
    
    public void onSuccess(Object obj) {
        this.handleSearchResponse((SearchBookResponse)obj);
    }
}

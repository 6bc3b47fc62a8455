/*
 * Connects the result grid's pull gestures to loadPage. Pulling down reloads with (true, true),
 * the same call the search button makes, and pulling up loads with (false, true).
 */
package com.branelia.library;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    
    SearchResultRefreshListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }
    
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pulltorefreshbase) {
        this.activity.loadPage(true, true);
    }
    
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pulltorefreshbase) {
        this.activity.loadPage(false, true);
    }
    
    final BookSearchResultActivity activity;
}

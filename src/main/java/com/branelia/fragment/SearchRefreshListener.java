/*
 * Re-runs the song search for the fragment's stored keyword. A pull down passes true, as the
 * search button does, and a pull up passes false.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final ListenSearchResultFragment fragment;

    SearchRefreshListener(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.searchSongs(fragment.keyword, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.searchSongs(fragment.keyword, false);
    }
}

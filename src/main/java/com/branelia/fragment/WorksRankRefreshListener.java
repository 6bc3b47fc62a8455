package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the rank from page 1; pull up loads the next page. Both show loading.
 */
class WorksRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final WorksRankFragment fragment;

    WorksRankRefreshListener(WorksRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadRank(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadRank(false, true);
    }
}

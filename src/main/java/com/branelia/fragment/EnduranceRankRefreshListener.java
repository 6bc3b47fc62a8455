/*
 * Pull-to-refresh listener for the endurance rank list. A pull-down calls loadRank(true, true) and
 * a pull-up calls loadRank(false, true), so both gestures pass true as the second flag.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnduranceRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final EnduranceRankFragment fragment;

    EnduranceRankRefreshListener(EnduranceRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        fragment.loadRank(true, true);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        fragment.loadRank(false, true);
    }
}

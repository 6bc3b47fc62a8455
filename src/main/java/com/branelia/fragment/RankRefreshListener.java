/*
 * Connects the pull-to-refresh list to MedalRankFragment.loadData. Pulling down calls
 * loadData(true, true) and pulling up calls loadData(false, true), so only the first argument
 * tells the two gestures apart.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    final MedalRankFragment fragment;

    RankRefreshListener(MedalRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(false, true);
    }

}

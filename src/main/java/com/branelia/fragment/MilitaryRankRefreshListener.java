/*
 * Maps pull-to-refresh gestures to MilitaryRankFragment.loadData. Pulling down passes true, true,
 * and pulling up passes false, true. EmptyViewRetryListener makes the same true, true call as
 * pulling down.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MilitaryRankRefreshListener implements OnRefreshListener2<ListView> {
    final MilitaryRankFragment fragment;

    MilitaryRankRefreshListener(MilitaryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        fragment.loadData(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        fragment.loadData(false, true);
    }
}

/*
 * Connects the pull-to-refresh work list to SelectWorkActivity. Pulling down calls loadWorks(true)
 * and pulling up calls loadWorks(false), leaving the paging to the activity.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorkListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SelectWorkActivity activity;

    WorkListRefreshListener(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadWorks(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadWorks(false);
    }
}

/*
 * Maps the history list's pull gestures to loads. Pulling down calls loadHistory(true) to start
 * over, and pulling up calls loadHistory(false) to fetch the next page.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConvertGuaBiPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiPullRefreshListener(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadHistory(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadHistory(false);
    }
}

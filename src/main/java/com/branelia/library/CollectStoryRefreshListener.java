/*
 * Turns pull gestures on the collected-story grid into story loads. Pulling down calls
 * loadStories(true), the same call that BuyResultListener2 makes after a membership purchase, and
 * pulling up calls loadStories(false).
 */
package com.branelia.library;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectStoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final CollectStoryActivity activity;

    CollectStoryRefreshListener(CollectStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadStories(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadStories(false);
    }
}

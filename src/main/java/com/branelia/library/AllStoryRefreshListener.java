package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class AllStoryRefreshListener implements OnRefreshListener2<ListView> {

    final LibiaryAllStoryActivity activity;

    AllStoryRefreshListener(LibiaryAllStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Pull down passes true and pull up passes false to loadScenes. RetryClickListener2 also
        // passes true.
        activity.loadScenes(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        activity.loadScenes(false);
    }
}

/*
 * Maps the two pull directions of the fun list onto loadItems, passing true for a pull down and
 * false for a pull up.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads from page 1; pull up loads the next page.
 */
class ChildrenFunRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ChildrenFunActivity activity;

    ChildrenFunRefreshListener(ChildrenFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The refresh view passed in is not read; the list is driven only through the activity's
        // loadItems.
        activity.loadItems(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadItems(false);
    }
}

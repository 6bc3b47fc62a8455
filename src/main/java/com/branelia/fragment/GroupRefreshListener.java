package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the group list from page 1; pull up loads the next page.
 */
class GroupRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupFragment fragment;

    GroupRefreshListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(false);
    }
}

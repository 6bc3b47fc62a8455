/*
 * Maps pull gestures on the homework list to GroupChatLearnFragment.loadData: pulling down passes
 * true to reload the whole list, and pulling up passes false to load more.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupChatLearnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupChatLearnFragment fragment;

    GroupChatLearnRefreshListener(GroupChatLearnFragment fragment) {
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

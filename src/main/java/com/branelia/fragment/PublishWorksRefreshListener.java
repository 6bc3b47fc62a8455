/*
 * Pull-to-refresh listener for the works list. Pulling down calls loadPage(true), the same call
 * the delete and event callbacks use to reload, and pulling up calls loadPage(false).
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PublishWorksRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PublishWorksFragment fragment;

    PublishWorksRefreshListener(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(false);
    }
}

/*
 * Maps the comment list's pull gestures to loads. Pulling down calls loadComments(true) to start
 * over, and pulling up calls loadComments(false) to fetch the next page.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(false);
    }
}

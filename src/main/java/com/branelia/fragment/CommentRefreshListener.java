/*
 * Connects the pull-to-refresh list to CommentListFragment. Pulling down reloads with the replace
 * flag true. Pulling up asks for more with false, which the load callback appends.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CommentRefreshListener implements OnRefreshListener2<ListView> {
    final CommentListFragment fragment;

    CommentRefreshListener(CommentListFragment commentListFragment) {
        fragment = commentListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMessages(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMessages(false);
    }
}

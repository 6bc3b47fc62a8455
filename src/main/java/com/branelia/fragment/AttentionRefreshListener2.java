package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Maps the pull gestures onto loadAttentionList. Pull down passes true as the first argument and pull up
 * passes false, and both pass true second.
 */
class AttentionRefreshListener2 implements OnRefreshListener2<ListView>{
    final AttentionFragment fragment;

    AttentionRefreshListener2(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadAttentionList(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadAttentionList(false, true);
    }
}

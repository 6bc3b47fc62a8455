/*
 * Connects the book list's pull gestures to loadBooks: pulling down calls it with true and pulling
 * up with false. The same true call is also made by MooreRetryListener and after an activation or
 * unlock succeeds.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MooreBookRefreshListener implements OnRefreshListener2<ListView> {
    final MooreBookReaderFragment fragment;

    MooreBookRefreshListener(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadBooks(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadBooks(false);
    }
}

/*
 * Maps the list's pull gestures onto MooreLibraryFragment.loadData. Pull down passes true as the
 * first argument and pull up passes false, and both pass true as the second.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class LibraryRefreshListener implements OnRefreshListener2<ListView>{
    final MooreLibraryFragment fragment;

    LibraryRefreshListener(MooreLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(false, true);
    }
}

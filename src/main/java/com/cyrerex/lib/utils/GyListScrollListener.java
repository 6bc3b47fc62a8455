package com.cyrerex.lib.utils;

import android.widget.AbsListView;

/**
 * Loads the next page ahead of time: once the last shown row comes within preloadCount rows of
 * the end, loadMore runs, and only once for each list length.
 */
public class GyListScrollListener implements AbsListView.OnScrollListener {
    private final int preloadCount;
    private final Runnable loadMore;
    private int loadedAtCount = -1;

    public GyListScrollListener(int preloadCount, Runnable loadMore) {
        this.preloadCount = preloadCount;
        this.loadMore = loadMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && visibleItemCount > 0 && totalItemCount != loadedAtCount
                && firstVisibleItem + visibleItemCount + preloadCount >= totalItemCount) {
            loadedAtCount = totalItemCount;
            loadMore.run();
        }
    }
}

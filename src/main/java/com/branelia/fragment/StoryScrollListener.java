/*
 * Receives the story list's scroll-state and scroll-position events and takes no action on either,
 * so attaching it leaves scrolling unchanged.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

class StoryScrollListener implements AbsListView.OnScrollListener {
    private final LibiaryStoryFragment fragment;

    StoryScrollListener(LibiaryStoryFragment libiaryStoryFragment) {
        fragment = libiaryStoryFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

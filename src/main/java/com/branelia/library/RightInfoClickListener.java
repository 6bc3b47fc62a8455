/*
 * Opens the right-hand info scene of a story item: the tap is reported, then WatchTvActivity is
 * launched with an empty title, mode 2 and the sceneidRight found at index in the holder's
 * rightInfos.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class RightInfoClickListener implements View.OnClickListener {
    final StoryItemHolder parent;
    final int index;

    RightInfoClickListener(StoryItemHolder parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam164);
        WatchTvActivity.launch(parent.context, "", parent.storyModel.rightInfos.get(index).sceneidRight, 2);
    }
}

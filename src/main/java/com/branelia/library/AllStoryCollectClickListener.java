/*
 * Click handler on LibiaryAllStoryActivity that reports an analytics action and then opens
 * CollectStoryActivity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class AllStoryCollectClickListener implements View.OnClickListener {

    final LibiaryAllStoryActivity activity;

    AllStoryCollectClickListener(LibiaryAllStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam152);
        // The held activity serves as the context that starts the new screen.
        CollectStoryActivity.start(activity);
    }

}

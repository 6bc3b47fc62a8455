/*
 * Click handler on LibiaryActivity that reports an analytics action and then opens
 * CollectStoryActivity, matching the all-story handler.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class CollectClickListener implements View.OnClickListener {

    final LibiaryActivity activity;

    CollectClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam152);
        CollectStoryActivity.start(activity);
    }

}

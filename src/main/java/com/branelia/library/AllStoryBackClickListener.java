/*
 * Handles the back button on LibiaryAllStoryActivity by reporting an analytics action and then
 * finishing that activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class AllStoryBackClickListener implements View.OnClickListener{

    final LibiaryAllStoryActivity activity;

    AllStoryBackClickListener(LibiaryAllStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The report is sent first, before finish() closes the screen.
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam91);

        activity.finish();
    }

}

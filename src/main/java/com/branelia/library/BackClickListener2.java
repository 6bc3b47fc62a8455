/*
 * Back button handler for LibiaryActivity that reports the same action key as the all-story back
 * button and then finishes the activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class BackClickListener2 implements View.OnClickListener{

    final LibiaryActivity activity;

    BackClickListener2(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam91);

        activity.finish();
    }

}

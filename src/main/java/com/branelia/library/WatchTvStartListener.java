/*
 * Start button handler that reports the actionParam29 action to StatsReporter and then switches
 * the activity to tab 0.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class WatchTvStartListener implements android.view.View.OnClickListener {
    final WatchTvActivity activity;

    WatchTvStartListener(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam29);
        activity.switchTab(0);
    }
}

/*
 * Click handler for the announcement. It reports an announcement click to analytics and then asks
 * the main activity to refresh its announcement.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.ANNOUNCEMENT_CLICK);
        this.activity.refreshAnnouncement();
    }
}

/*
 * Click handler that reports a read-record click and then starts ReadRecordActivity from the main
 * activity. Every click does both, in that order.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainReadRecordClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainReadRecordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.READ_RECORD_CLICK);
        ReadRecordActivity.start(this.activity);
    }
}

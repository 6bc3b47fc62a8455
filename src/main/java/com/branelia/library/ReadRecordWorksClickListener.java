/*
 * Reports the works action to stats, then opens WorksManagerActivity from the record screen.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class ReadRecordWorksClickListener implements View.OnClickListener {
    final ReadRecordActivity activity;

    ReadRecordWorksClickListener(ReadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam130);
        WorksManagerActivity.start(activity);
    }
}

/*
 * Retry button handler that reports a retry click and then calls retryLoad. MainRefreshRunnable2
 * runs the same retry without the report.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainRetryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.RETRY_CLICK);
        this.activity.retryLoad();
    }
}

/*
 * Click handler that starts GyCaptureActivity from the main activity and then reports a capture
 * click to analytics. The report is sent only after the start call returns.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.GyCaptureActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainCaptureClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCaptureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(GyCaptureActivity.class);
        StatsReporter.getInstance().reportActionType(StatsKeys.CAPTURE_CLICK);
    }
}

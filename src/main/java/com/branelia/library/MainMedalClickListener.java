/*
 * Click handler that reports a medal click to analytics and then opens MedalActivity from the main
 * activity. The report is sent before the screen starts.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainMedalClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMedalClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.MEDAL_CLICK);
        MedalActivity.start(this.activity);
    }
}

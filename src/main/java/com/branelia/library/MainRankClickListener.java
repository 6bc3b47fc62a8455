/*
 * Click handler that logs a rank click to analytics and then launches RankActivity from the main
 * activity, with no other checks.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainRankClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRankClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.RANK_CLICK);
        RankActivity.launch(this.activity);
    }
}

/*
 * Reports the tap on the order entry, then opens WeLessonOrderActivity from the lesson activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

/**
 * 查看指定订单
 */
class WeLessonOrderListener implements View.OnClickListener {
    final WeLessonActivity activity;

    WeLessonOrderListener(WeLessonActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam104);
        WeLessonOrderActivity.start(activity);
    }

}

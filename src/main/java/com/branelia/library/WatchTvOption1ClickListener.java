/*
 * Handles a click on the listen tab. The click is always reported, and the tab opens only when
 * listenPassState is above 0.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.ToastUtils;

class WatchTvOption1ClickListener implements View.OnClickListener {
    final WatchTvActivity activity;

    WatchTvOption1ClickListener(WatchTvActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionListenTab);
        if (activity.listenPassState <= 0) {
            ToastUtils.showImageToast(activity, R.drawable.finish_frist_hint);
        } else
         {
            // The page view passes the reporter's currentPage, which is read before switchTab(1)
            // runs.
            StatsReporter
                    .getInstance().reportPageView(activity, StatsKeys.pageListenTab,
                            StatsReporter.getInstance().currentPage);
            activity.switchTab(1);
        }
    }
}

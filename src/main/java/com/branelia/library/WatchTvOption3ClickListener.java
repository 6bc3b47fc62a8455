/*
 * Handles a click on the play tab: the click is always reported, then a playPassState of 0 or
 * below shows the finish_frist_hint toast, and anything above opens tab 3.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.ToastUtils;

class WatchTvOption3ClickListener implements View.OnClickListener {
    final WatchTvActivity activity;

    WatchTvOption3ClickListener(WatchTvActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam28);
        if (activity.playPassState <= 0) {
            ToastUtils.showImageToast(activity, R.drawable.finish_frist_hint);
        } else
         {
            activity.switchTab(3);
        }
    }
}

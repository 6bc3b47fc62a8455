/*
 * Handles a click on the hint tab: records the hint flag, reports the click, then opens tab 2 only
 * when speakPassState is above 0.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.ToastUtils;

class WatchTvHintClickListener implements View.OnClickListener {
    final WatchTvActivity activity;

    WatchTvHintClickListener(WatchTvActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The stored "spack_hint" value is set to 1 only when auto switching is off and no
        // positive value is stored yet.
        if (!activity.isAutoSwitch && SharedPreferencesUtils.getInt("spack_hint", 0) <= 0) {
            SharedPreferencesUtils.putInt("spack_hint", 1);
        }
        StatsReporter
                .getInstance().reportActionType(StatsKeys.actionParam27);
        if (activity.speakPassState <= 0) {
            ToastUtils.showImageToast(activity, R.drawable.finish_frist_hint);
        } else
         {
            activity.switchTab(2);
        }
    }

}

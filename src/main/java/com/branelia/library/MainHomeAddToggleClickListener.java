/*
 * Toggles the side panel and saves the new state under 'home_add': a panel with nonzero width is
 * hidden, otherwise it is shown.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class MainHomeAddToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHomeAddToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.getInstance().reportActionType(StatsKeys.HOME_ADD_TOGGLE_CLICK);
        // Width is the open test, so a panel with zero width, or one not yet measured, counts as
        // closed and a click opens it.
        if (this.activity.sidePanel.getWidth() > 0) {
            MainActivity.setHomeAddVisible(this.activity, false);
            SharedPreferencesUtils.putBoolean("home_add", false);
            return;
        }
        MainActivity.setHomeAddVisible(this.activity, true);
        SharedPreferencesUtils.putBoolean("home_add", true);
    }
}

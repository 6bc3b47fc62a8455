/*
 * Click handler for parent mode. It launches MooerService, reports the click, then opens
 * ParentModeActivity, in that order on every click.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.service.MooerService;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainParentModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainParentModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MooerService.launch(this.activity);
        StatsReporter.getInstance().reportActionType(StatsKeys.PARENT_MODE_CLICK);
        ParentModeActivity.launch(this.activity);
    }
}

/*
 * Click handler for the Mooer entry. After reporting the click, it launches MooerService when
 * music is active and is not a scene song; otherwise it opens MooreHomeActivity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.service.MooerService;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MainMooerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMooerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.MOOER_CLICK);
        // While a scene song is active, the click goes to the home screen even though music is
        // playing.
        if (this.activity.musicActive && !this.activity.sceneSongActive) {
            MooerService.launch(this.activity);
        } else {
            MooreHomeActivity.start(this.activity);
        }
    }
}

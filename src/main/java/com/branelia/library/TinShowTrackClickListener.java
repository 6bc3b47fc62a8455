/*
 * Click handler for the content area. It first reports the actionParam128 action to StatsReporter,
 * then passes the click on to the activity's handleContentClick.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class TinShowTrackClickListener implements android.view.View.OnClickListener {
    final TinShowActivity activity;

    TinShowTrackClickListener(TinShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam128);
        activity.handleContentClick();
    }
}

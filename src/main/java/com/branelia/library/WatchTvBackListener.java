/*
 * Click handler for the back button that routes the click to the activity's onBackPressed, so it
 * acts like the system back key.
 */
package com.branelia.library;

import android.view.View;

class WatchTvBackListener implements android.view.View.OnClickListener {
    final WatchTvActivity activity;

    WatchTvBackListener(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}

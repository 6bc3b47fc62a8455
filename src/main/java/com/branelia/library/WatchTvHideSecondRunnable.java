/*
 * Runnable that sets the activity's hint2View to GONE; since it touches a view, it must run on the
 * main thread.
 */
package com.branelia.library;

import android.view.View;

class WatchTvHideSecondRunnable implements Runnable {
    final WatchTvActivity activity;

    WatchTvHideSecondRunnable(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hint2View.setVisibility(View.GONE);
    }
}

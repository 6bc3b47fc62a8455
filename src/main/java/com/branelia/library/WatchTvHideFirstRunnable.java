/*
 * Runnable that sets the activity's hint1View to GONE; since it touches a view, it must run on the
 * main thread.
 */
package com.branelia.library;

import android.view.View;

class WatchTvHideFirstRunnable implements Runnable {
    final WatchTvActivity activity;

    WatchTvHideFirstRunnable(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hint1View.setVisibility(View.GONE);
    }
}

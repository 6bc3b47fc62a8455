/*
 * Runnable that sets the activity's hint3View to GONE; since it touches a view, it must run on the
 * main thread.
 */
package com.branelia.library;

import android.view.View;

class WatchTvHideThirdRunnable implements Runnable {
    final WatchTvActivity activity;

    WatchTvHideThirdRunnable(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hint3View.setVisibility(View.GONE);
    }
}

/*
 * When run, hides the activity's hint4View with GONE, so it also stops taking layout space.
 */
package com.branelia.library;

import android.view.View;

class WatchTvHideViewRunnable implements Runnable {
    final WatchTvActivity activity;

    WatchTvHideViewRunnable(WatchTvActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.hint4View.setVisibility(View.GONE);
    }
}

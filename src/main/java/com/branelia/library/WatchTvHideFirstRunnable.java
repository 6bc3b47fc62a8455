package com.branelia.library;

class WatchTvHideFirstRunnable implements Runnable {
    final WatchTvActivity activity;

    WatchTvHideFirstRunnable(WatchTvActivity activity1) {
        this.activity = activity1;
    }

    public void run() {
        // Sets hint1View to GONE. It must run on the UI thread.
        activity.hint1View.setVisibility(8);
    }
}

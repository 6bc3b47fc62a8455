/*
 * Runnable form of the capture action. When run, it starts GyCaptureActivity from the main
 * activity without any analytics report.
 */
package com.branelia.library;

import com.branelia.activity.GyCaptureActivity;

class MainCaptureRunnable implements Runnable {
    final MainActivity activity;

    MainCaptureRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(GyCaptureActivity.class);
    }
}

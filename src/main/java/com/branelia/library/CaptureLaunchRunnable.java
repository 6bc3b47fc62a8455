/*
 * Runnable that, when run, opens GyCaptureActivity through the startActivity(Class) helper of the
 * NewMainActivity it holds.
 */
package com.branelia.library;

import com.branelia.activity.GyCaptureActivity;

class CaptureLaunchRunnable implements Runnable {
    final NewMainActivity activity;

    CaptureLaunchRunnable(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(GyCaptureActivity.class);
    }
}

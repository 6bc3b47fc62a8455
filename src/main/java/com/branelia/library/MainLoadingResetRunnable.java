/*
 * Clears the main activity's loadingActive flag when run; it changes no views.
 */
package com.branelia.library;

class MainLoadingResetRunnable implements Runnable {
    final MainActivity activity;

    MainLoadingResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingActive = false;
    }
}

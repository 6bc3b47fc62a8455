/*
 * Runnable that calls the main activity's retryLoad when run, with no analytics report.
 */
package com.branelia.library;

class MainRefreshRunnable2 implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.retryLoad();
    }
}

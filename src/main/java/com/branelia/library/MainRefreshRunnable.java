/*
 * Runnable that calls MainActivity.refreshData, so a refresh can be posted to a Handler or
 * delayed.
 */
package com.branelia.library;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshData();
    }
}

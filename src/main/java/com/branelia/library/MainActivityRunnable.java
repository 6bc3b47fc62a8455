/*
 * Runnable that, when run, asks the NewMainActivity it holds to show its frog event fragment.
 */
package com.branelia.library;

class MainActivityRunnable implements Runnable {
    final NewMainActivity activity;

    MainActivityRunnable(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showFrogEventFragment();
    }
}

/*
 * Runnable that shows the frog event fragment on the activity when it runs.
 */
package com.branelia.library;

class DelayedActionRunnable implements Runnable {
    final NewMainActivity activity;
    DelayedActionRunnable(NewMainActivity activity){
        this.activity = activity;
    }
    public void run() {
        activity.showFrogEventFragment();
    }
}

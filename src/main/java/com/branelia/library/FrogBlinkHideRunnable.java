/*
 * Hides the frog hint (GONE) through the activity of the blink task that posted this runnable.
 */
package com.branelia.library;

class FrogBlinkHideRunnable implements Runnable {
    final MainFrogBlinkRunnable frogTask;

    FrogBlinkHideRunnable(MainFrogBlinkRunnable frogTask) {
        this.frogTask = frogTask;
    }

    @Override
    public void run() {
        this.frogTask.activity.frogHint.setVisibility(8);
    }
}

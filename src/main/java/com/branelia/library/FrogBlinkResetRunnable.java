/*
 * Calls the main activity's resetFrogBlink when the blink task's 20-second delayed post fires.
 */
package com.branelia.library;

class FrogBlinkResetRunnable implements Runnable {
    final MainFrogBlinkRunnable frogTask;

    FrogBlinkResetRunnable(MainFrogBlinkRunnable frogTask) {
        this.frogTask = frogTask;
    }

    @Override
    public void run() {
        this.frogTask.activity.resetFrogBlink();
    }
}

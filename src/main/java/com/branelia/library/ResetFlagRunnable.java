/*
 * Clears LibraryChooseActivity's exitPending flag when run, so posting it delayed makes the flag
 * expire.
 */
package com.branelia.library;

class ResetFlagRunnable implements Runnable {
    final LibraryChooseActivity activity;

    ResetFlagRunnable(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}

/*
 * Advances the recognize fragment to its next part, and does nothing while recognizeFragment is
 * null.
 */
package com.branelia.library;

class PlayReadTickRunnable implements Runnable {
    final PlayReadActivity activity;

    PlayReadTickRunnable(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recognizeFragment != null) {
            activity.recognizeFragment.nextPart();
        }
    }
}

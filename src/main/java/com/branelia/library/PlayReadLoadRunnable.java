/*
 * Posted task that makes PlayReadActivity speak the target string it was built with.
 */
package com.branelia.library;

class PlayReadLoadRunnable implements Runnable {
    final PlayReadActivity activity;
    private String target;

    PlayReadLoadRunnable(PlayReadActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        activity.speak(target);
    }
}

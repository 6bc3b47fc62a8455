/*
 * Posted task that turns caption mode off on PeSongPlayActivity when it runs.
 */
package com.branelia.library;

class PeSongDeferredRunnable implements Runnable {
    final PeSongPlayActivity activity;

    PeSongDeferredRunnable(PeSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setCaptionMode(false);
    }
}

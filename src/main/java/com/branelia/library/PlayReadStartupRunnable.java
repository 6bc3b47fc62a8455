/*
 * Starts a read attempt: stops the media player, shows coverView, then starts the timer and
 * recognition, in that order.
 */
package com.branelia.library;

import android.view.View;

class PlayReadStartupRunnable implements Runnable {
    final PlayReadActivity activity;

    PlayReadStartupRunnable(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopMediaPlayer();
        activity.coverView.setVisibility(View.VISIBLE);
        activity.startTimer();
        activity.startRecognition();
    }
}

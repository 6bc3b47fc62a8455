/*
 * Restarts ListenActivity's track after ProgressSeekListener2 saw the end: it seeks to 0, restores
 * the stop icon, waveform and playing flag, zeroes elapsedSeconds for the new listen and starts
 * playback.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class ReplayRunnable implements Runnable {
    final ProgressSeekListener2 parent;

    ReplayRunnable(ProgressSeekListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.audioProgressController.mediaPlayer.seekTo(0);
        parent.activity.visualizing = true;
        parent.activity.playToggle.setImageResource(R.drawable.listen_stop);
        parent.activity.waveView.setVisibility(View.VISIBLE);
        parent.activity.elapsedSeconds = 0;
        parent.activity.audioProgressController.startPlayback();
    }
}

/*
 * Seeks playback only when the user lets go of the seek bar, passing its final progress to the
 * activity. Progress changes while dragging are ignored, so each drag triggers a single seek.
 */
package com.branelia.library;

import android.widget.SeekBar;

class PeSongSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PeSongPlayActivity activity;

    PeSongSeekBarListener(PeSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekTo(seekBar.getProgress());
    }
}

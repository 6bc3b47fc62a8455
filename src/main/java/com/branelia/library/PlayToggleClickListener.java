/*
 * Toggles ListenActivity between playing and paused, with visualizing as the single flag that says
 * which state is current. Each branch flips it, swaps the button icon, shows or hides the
 * waveform, drives the audio controller and reports its own action key.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;

class PlayToggleClickListener implements View.OnClickListener {
    final ListenActivity activity;

    PlayToggleClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.visualizing) {
            activity.visualizing = false;
            activity.playToggle.setImageResource(R.drawable.listen_play);
            activity.waveView.setVisibility(View.INVISIBLE);
            activity.audioProgressController.pausePlayback();
            StatsReporter.getInstance().reportActionType(StatsKeys.actionParam137);
            // Pausing also adds one to elapsedSeconds, which ProgressSeekListener2 reports when
            // the track ends.
            activity.elapsedSeconds++;
        } else {
            activity.visualizing = true;
            activity.playToggle.setImageResource(R.drawable.listen_stop);
            activity.waveView.setVisibility(View.VISIBLE);
            activity.audioProgressController.startPlayback();
            StatsReporter.getInstance().reportActionType(StatsKeys.actionParam138);
        }
    }
}

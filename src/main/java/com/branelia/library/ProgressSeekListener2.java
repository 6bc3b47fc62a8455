/*
 * Keeps ListenActivity's position, remaining-time text and playback in line with its seek bar.
 * Every progress change, from the user or from code, recomputes the seek target and the model
 * position, but the player only seeks when a drag is released. Reaching 100 pauses playback,
 * reports the finished listen and schedules ReplayRunnable 200 ms later to start again from the
 * beginning.
 */
package com.branelia.library;

import android.view.View;
import android.widget.SeekBar;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;

class ProgressSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    final ListenActivity activity;
    int seekPosition;

    ProgressSeekListener2(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales by the bar's real maximum; a 200000 ms track at progress 50 of 100 gives 100000
        // ms.
        seekPosition = activity.audioProgressController.mediaPlayer.getDuration() * progress / seekBar.getMax();
        // Assumes a 0 to 100 scale; a duration of 300 at progress 25 gives curPos 75.
        activity.model.curPos = activity.model.duration * progress / 100;
        activity.playProgress = activity.model.curPos;
        activity.timeText.setText(activity.model.getLeftTime());
        if (progress == 100) {
            activity.playToggle.setImageResource(R.drawable.listen_play);
            activity.visualizing = false;
            activity.waveView.setVisibility(View.INVISIBLE);
            activity.audioProgressController.pausePlayback();
            StatsReporter.getInstance().reportListView(activity,
                    LessonCacheManager.getInstance().getPathLevel3(),
                    activity.model.duration + "",
                    activity.model.duration + "",
                    activity.elapsedSeconds + "");
            StatsReporter.getInstance().reportActionDetail(
                    StatsKeys.actionParam150,
                    LessonCacheManager.getInstance().getPathLevel3(),
                    activity.model.duration + "",
                    activity.model.duration + "",
                    activity.elapsedSeconds + "");
            activity.getHandler().postDelayed(new ReplayRunnable(this), 200);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // ignore
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.audioProgressController.mediaPlayer.seekTo(seekPosition);
    }
}

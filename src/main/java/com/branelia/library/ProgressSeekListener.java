/*
 * Links the listen screen's seek bar to the media player. Each progress change turns the bar
 * position into a player offset and updates the model's position and remaining-time text.
 * Releasing a drag seeks to that offset. Reaching 100 reports stats and schedules PlayModeRunnable
 * to pick the next track.
 */
package com.branelia.library;

import android.widget.SeekBar;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.manager.LessonCacheManager;
import com.cyrerex.lib.utils.GyLog;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AllListenActivity activity;
    /**
     * The player offset in the player's duration units, computed on every change and used when a
     * drag ends.
     */
    int progress;

    ProgressSeekListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the offset saved by the last progress change, not to the bar's raw value.
        activity.player.mediaPlayer.seekTo(progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Scales by the bar's max: a duration of 200000 at position 50 of max 100 gives 100000.
        progress = activity.player.mediaPlayer.getDuration() * position / seekBar.getMax();
        // Scales the model's own duration by percent: a duration of 300 at position 50 gives 150.
        activity.currentModel.curPos = activity.currentModel.duration * position / 100;
        activity.timeView.setText(activity.currentModel.getLeftTime());
        if (position == 100) {
            activity.playNext();
            StatsReporter.getInstance().reportListView(activity,
                    LessonCacheManager.getInstance().getPathLevel2() + "_" + activity.currentModel.radoiname,
                    activity.currentModel.duration + "", activity.currentModel.duration + "", activity.playCount + "");
            StatsReporter.getInstance().reportActionDetail(StatsKeys.actionParam150,
                    LessonCacheManager.getInstance().getPathLevel2() + "_" + activity.currentModel.radoiname,
                    activity.currentModel.duration + "", activity.currentModel.duration + "", activity.playCount + "");
            // The play-mode choice runs 200 ms later on the activity's handler, after playNext and
            // both reports.
            activity.getHandler().postDelayed(new PlayModeRunnable(this), 200l);

        }
        GyLog.e("progress------" + progress);
        GyLog.e("progress1111------" + position);
    }
}

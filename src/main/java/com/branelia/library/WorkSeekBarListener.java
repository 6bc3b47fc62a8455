/*
 * Seek bar listener for the work video. Touch start and stop set and clear the activity's
 * isSeeking flag. Progress changes become seeks only while that flag is set and the duration is
 * positive.
 */
package com.branelia.library;

import android.widget.SeekBar;

class WorkSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final WorkDetailActivity activity;
	private SeekBar seekBar;
	
	public WorkSeekBarListener(WorkDetailActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// seek only while the user is dragging the bar
		if (activity.isSeeking && activity.videoView.getPlayerDuration() > 0) {
			this.seekBar.setProgress(progress);
			// Progress is a percentage of the duration; 40 on a duration of 200000 seeks to 80000.
			activity.seekVideo(activity.videoView.getPlayerDuration()*progress/100);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.isSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.isSeeking = false;
	}
}

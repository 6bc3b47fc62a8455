/*
 * Moves the seek bar as the video plays by turning the reported position into a percentage of the
 * duration.
 */
package com.branelia.library;

import com.branelia.widget.HDVideoView;

class WorkVideoProgressListener implements HDVideoView.OnVideoProgressListener {
	
	final WorkDetailActivity activity;
	
	WorkVideoProgressListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVideoProgress(int progress) {
		// leave the bar alone while the user drags it
		if (!activity.isSeeking && activity.videoView.getPlayerDuration() > 0) {
			// Position 50000 of a 200000 duration gives 25; requiring a positive duration avoids
			// dividing by zero.
			activity.seekBar.setProgress(progress * 100 / activity.videoView.getPlayerDuration());
		}
	}
}

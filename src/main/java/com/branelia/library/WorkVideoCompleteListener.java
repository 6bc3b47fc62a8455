/*
 * Completion listener: when playback reaches the end, it sets the activity's seekToStart flag and
 * then pauses the video.
 */
package com.branelia.library;

import com.branelia.widget.HDVideoView;

class WorkVideoCompleteListener implements HDVideoView.OnVideoCompleteListener {

	final WorkDetailActivity activity;
	
	WorkVideoCompleteListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVideoComplete() {
		// seekToStart is set before pauseVideo is called.
		activity.seekToStart = true;
		activity.pauseVideo();
	}
}

package com.branelia.library;

import android.view.View;

class WorkPlayPauseListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkPlayPauseListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens before work info loads. Tapping while the video plays calls
		// pauseVideo; otherwise playback starts.
		if (activity.workInfo != null) {
			if (activity.videoView.isPlaying()) {
				activity.pauseVideo();
			} else {
				activity.startPlayback();
			}
		}
	}

}

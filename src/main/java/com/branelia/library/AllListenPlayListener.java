package com.branelia.library;

import android.view.View;

/**
 * Play/pause: pausing goes through playNext, as tapping the playing row does, and counts a play.
 */
class AllListenPlayListener implements View.OnClickListener {
	final AllListenActivity activity;

	AllListenPlayListener(AllListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isPlaying) {
			activity.playNext();
		} else {
			activity.resumePlay();
		}
	}
}

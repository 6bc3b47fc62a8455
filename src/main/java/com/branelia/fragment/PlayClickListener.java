package com.branelia.fragment;

import android.view.View;

/**
 * Pauses a playing video, or plays on from the last reported position.
 */
class PlayClickListener implements View.OnClickListener {
	final WatchFragment fragment;

	PlayClickListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.videoView.isPlaying()) {
			fragment.pausePlayback();
		} else {
			fragment.seekTo(fragment.currentProgress);
		}
		fragment.scheduleHideMenus();
	}
}

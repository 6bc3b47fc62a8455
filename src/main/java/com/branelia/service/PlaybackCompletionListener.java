package com.branelia.service;

import android.media.MediaPlayer;

/**
 * A finished song moves on to the next one of the shuffled list.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final HDListenModeService service;

	PlaybackCompletionListener(HDListenModeService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		service.playNext();
	}
}

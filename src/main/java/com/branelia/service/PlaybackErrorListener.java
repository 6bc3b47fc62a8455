package com.branelia.service;

import android.media.MediaPlayer;

import com.cyrerex.lib.utils.GyLog;

/**
 * Returns false, so the player reports completion next and the broken song is skipped.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final HDListenModeService service;

	PlaybackErrorListener(HDListenModeService service) {
		this.service = service;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		GyLog.d("HDListenModeService", "onError:" + what + "," + extra);
		return false;
	}
}

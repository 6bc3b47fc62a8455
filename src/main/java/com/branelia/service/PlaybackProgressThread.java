package com.branelia.service;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * While updates run, copies the player's position and length into the current song once a
 * second.
 */
class PlaybackProgressThread extends HandlerThread {
	final HDListenModeService service;
	private Handler handler;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			try {
				HDListenModeService.currentSong.curPos = service.mediaPlayer.getCurrentPosition();
				HDListenModeService.currentSong.durationMs = service.mediaPlayer.getDuration();
			} catch (Exception e) {
				// released or not yet prepared: nothing to read
			}
			handler().postDelayed(this, 1000);
		}
	};

	PlaybackProgressThread(HDListenModeService service) {
		super("HDListenModeProgress");
		this.service = service;
	}

	private synchronized Handler handler() {
		if (handler == null) {
			handler = new Handler(getLooper());
		}
		return handler;
	}

	final void resumeUpdates() {
		handler().removeCallbacks(tick);
		handler().post(tick);
	}

	final void pauseUpdates() {
		handler().removeCallbacks(tick);
	}
}

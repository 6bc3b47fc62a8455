/*
 * Progress loop run on the app handler. While the player reports playing, it copies the position
 * into the current song and posts the song to MessageListener subscribers. It then reschedules
 * itself every 1000 ms. The loop ends once playback stops or there is no current song.
 */
package com.branelia.service;

import android.media.MediaPlayer;

import com.branelia.BraneliaApp;
import com.branelia.event.EventBus;
import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class ProgressUpdateRunnable implements Runnable {

	final MooerService service;
	ProgressUpdateRunnable(MooerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		MediaPlayer player = service.mediaPlayer;
		if(player == null || !service.isMediaPlaying())
			return;
		
		MooerBaseSongModel song = service.getCurrentSong();
		if(song != null) {
			try {
				song.curPos = player.getCurrentPosition();
				// The duration is read only while the stored value is zero or negative.
				if(song.durationMs <= 0) {
					song.durationMs = player.getDuration();
				}
			} catch (IllegalStateException e) {
				// Released by another thread meanwhile; scheduleProgressUpdate restarts the loop.
				return;
			}
			EventBus.post(MessageListener.class, song);
			
			BraneliaApp.getHandler().postDelayed(service.progressRunnable, 1000);
		}
	}
}

/*
 * Completion callback tied to one song. It resets that song's saved position to 0. Then, only if
 * the service still counts itself as playing, it replays the song in Single mode or calls playNext
 * for List and Random.
 */
package com.branelia.service;

import android.media.MediaPlayer;

import com.branelia.network.model.MooerBaseSongModel;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {

	final MooerService service;
	final MooerBaseSongModel song;

	SongCompletionListener(MooerService service, MooerBaseSongModel song) {
		this.service = service;
		this.song = song;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		song.curPos = 0;
		
		if(service.playing) {
			if (service.playMode == PlayMode.Single) {
				service.replaySong();
				
			} else {
				service.playNext();
			}
		}
	}
}

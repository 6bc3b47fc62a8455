/*
 * Error callback tied to one song: it resets the song's saved position and releases the player,
 * which posts the end-of-playback message. It returns false, reporting the error as not handled.
 */
package com.branelia.service;

import android.media.MediaPlayer;

import com.branelia.network.model.MooerBaseSongModel;

class SongErrorListener implements MediaPlayer.OnErrorListener {

	final MooerService service;
	final MooerBaseSongModel song;

	SongErrorListener(MooerService service, MooerBaseSongModel song) {
		this.service = service;
		this.song = song;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		song.curPos = 0;
		service.releasePlayer(true);
		return false;
	}
}

package com.branelia.library;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

/**
 * Playback starts and the player state becomes 2 (playing, animated) once the voice is prepared.
 */
class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	VoicePreparedListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		adapter.setPlayerState(message, 2);
	}
}

package com.branelia.library;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

/**
 * Resets player state to 0 on error; returning false lets the completion listener run as well.
 */
class VoiceErrorListener implements MediaPlayer.OnErrorListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	VoiceErrorListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		adapter.setPlayerState(message, 0);
		return false;
	}
}

/*
 * Bound to one message when built, so the player that fires completion resets that message's state
 * through the adapter, even if another message has started since.
 */
package com.branelia.library;

import android.media.MediaPlayer;

import com.branelia.network.model.ChildMessageModel;

/**
 * Player state goes back to 0 when the voice ends.
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	VoiceCompletionListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		adapter.setPlayerState(message, 0);
	}
}

package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

/**
 * Tapping a playing voice stops it; tapping any other voice plays it.
 */
class LeftVoiceClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	LeftVoiceClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (message.mediaPlayerState != 0) {
			adapter.stopPlayback();
			adapter.notifyDataSetChanged();
		} else {
			adapter.playVoice(message);
		}
	}
}

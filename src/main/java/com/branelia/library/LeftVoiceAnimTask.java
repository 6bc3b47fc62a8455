package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts a voice row's frame animation once the row is drawn.
 */
class LeftVoiceAnimTask implements Runnable {
	final ChatMessageAdapter adapter;
	final AnimationDrawable animation;

	LeftVoiceAnimTask(ChatMessageAdapter adapter, AnimationDrawable animation) {
		this.adapter = adapter;
		this.animation = animation;
	}

	@Override
	public void run() {
		animation.start();
	}
}

/*
 * Tap handler for a work card in the chat. It opens WorkDetailActivity from the adapter's activity
 * with the message's mixvideoId and does nothing when that id is null.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.ChildMessageModel;

/**
 * Opens the work a work message points at.
 */
class WorkCardClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	WorkCardClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// An empty string still passes this check.
		if (message.mixvideoId != null) {
			WorkDetailActivity.start(adapter.activity, message.mixvideoId);
		}
	}
}

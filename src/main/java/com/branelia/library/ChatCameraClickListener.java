/*
 * Starts the chat screen's camera photo capture when its view is clicked.
 */
package com.branelia.library;

import android.view.View;

class ChatCameraClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ChatCameraClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.doPickCameraPhoto();
	}
}

/*
 * Sends a picked photo into the chat as a message of type 4, passing only the photo's path.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class ChatPhotoPickCallback implements BaseFragmentActivity.SelectPhotoCallback {
	final ChatActivity activity;

	ChatPhotoPickCallback(ChatActivity activity) {
		this.activity = activity;
	}

	public void onSelectPhoto(String name, String path) {
		this.activity.sendMessage(4, path);
	}
}

/*
 * Forwards a selected photo's path to the chat activity, which sends it as a message of type 4.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class ChatPhotoSelectCallback implements BaseFragmentActivity.SelectPhotoCallback {
	final ChatActivity activity;

	ChatPhotoSelectCallback(ChatActivity activity) {
		this.activity = activity;
	}

	public void onSelectPhoto(String name, String path) {
		this.activity.sendMessage(4, path);
	}
}

package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Sends the photo picked from the album as a type 4 message.
 */
class ChatBaseAlbumCallback implements BaseFragmentActivity.SelectPhotoCallback {
	final ChatBaseActivity activity;

	ChatBaseAlbumCallback(ChatBaseActivity activity) {
		this.activity = activity;
	}

	public void onSelectPhoto(String name, String path) {
		activity.sendMessage(4, path);
	}
}

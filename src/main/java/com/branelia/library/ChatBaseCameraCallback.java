package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * Sends the photo taken with the camera as a type 4 message.
 */
class ChatBaseCameraCallback implements BaseFragmentActivity.SelectPhotoCallback {
	final ChatBaseActivity activity;

	ChatBaseCameraCallback(ChatBaseActivity activity) {
		this.activity = activity;
	}

	public void onSelectPhoto(String name, String path) {
		activity.sendMessage(4, path);
	}
}

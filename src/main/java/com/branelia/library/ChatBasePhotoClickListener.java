/*
 * Tapping the photo entry hands off to the activity's doPickAlbumPhoto. The tapped view is not
 * read.
 */
package com.branelia.library;

import android.view.View;

class ChatBasePhotoClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;

	ChatBasePhotoClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doPickAlbumPhoto();
	}
}

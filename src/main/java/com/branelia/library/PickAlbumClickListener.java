/*
 * Click listener that hands the tap to the chat activity's doPickAlbumPhoto.
 */
package com.branelia.library;

import android.view.View;

class PickAlbumClickListener implements View.OnClickListener {
	final ChatActivity activity;

	PickAlbumClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.doPickAlbumPhoto();
	}
}

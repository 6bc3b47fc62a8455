/*
 * Tapping the photograph entry hands off to the activity's doPickCameraPhoto. The tapped view is
 * not read.
 */
package com.branelia.library;

import android.view.View;

class ChatBasePhotographClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;

	ChatBasePhotographClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doPickCameraPhoto();
	}
}

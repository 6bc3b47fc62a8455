package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the text box closes the more panel and the face keyboard; the touch is not consumed.
 */
class ChatBaseInputTouchListener implements View.OnTouchListener {
	final ChatBaseActivity activity;

	ChatBaseInputTouchListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.moreLayout.setVisibility(View.GONE);
		activity.faceKeyboardView.setVisibility(View.GONE);
		return false;
	}
}

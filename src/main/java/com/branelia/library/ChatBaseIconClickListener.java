package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

/**
 * Face button: shows or hides the face keyboard, closes the more panel and the soft keyboard, and
 * switches back from voice to text input.
 */
class ChatBaseIconClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;

	ChatBaseIconClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean show = activity.faceKeyboardView.getVisibility() != View.VISIBLE;
		activity.faceKeyboardView.setVisibility(show ? View.VISIBLE : View.GONE);
		activity.moreLayout.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(activity);
		activity.recordButton.setVisibility(View.GONE);
		activity.recordLayout.setVisibility(View.GONE);
		activity.inputEdit.setVisibility(View.VISIBLE);
	}
}

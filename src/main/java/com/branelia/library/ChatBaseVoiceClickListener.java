/*
 * Toggles the chat input between the text box and the record button, depending on whether the text
 * box is on screen.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.KeyboardUtils;

/**
 * Switches between text input and the hold-to-record button.
 */
class ChatBaseVoiceClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;

	ChatBaseVoiceClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isShown also checks every ancestor, so a hidden parent sends control to the branch that
		// brings the text box back.
		if (activity.inputEdit.isShown()) {
			// The text is cleared before the box is hidden, so no draft stays under the record
			// button. The icon then switches to the one that leads back to text input.
			activity.inputEdit.setText("");
			activity.inputEdit.setVisibility(View.GONE);
			activity.recordButton.setVisibility(View.VISIBLE);
			activity.recordLayout.setVisibility(View.VISIBLE);
			activity.voiceIconButton.setImageResource(R.drawable.chat_input);
			KeyboardUtils.hideKeyboard(activity);
		} else {
			activity.inputEdit.setVisibility(View.VISIBLE);
			activity.recordButton.setVisibility(View.GONE);
			activity.recordLayout.setVisibility(View.GONE);
			activity.voiceIconButton.setImageResource(R.drawable.voice_img);
			KeyboardUtils.showKeyboard(activity);
		}
		// Both branches close the more panel and the face keyboard, so neither stays open over the
		// newly chosen input.
		activity.moreLayout.setVisibility(View.GONE);
		activity.faceKeyboardView.setVisibility(View.GONE);
	}
}

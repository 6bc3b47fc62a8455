/*
 * Switches the chat input between typing and voice recording, choosing the mode by whether the
 * text field is currently shown.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.KeyboardUtils;

class ChatVoiceToggleListener implements View.OnClickListener {
	final ChatActivity activity;

	ChatVoiceToggleListener(ChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.inputEdit.isShown()) {
			// Clears the text before hiding the field, so it comes back empty when the user
			// switches back to typing.
			this.activity.inputEdit.setText("");
			this.activity.inputEdit.setVisibility(View.GONE);
			this.activity.recordButton.setVisibility(View.VISIBLE);
			this.activity.recordLayout.setVisibility(View.VISIBLE);
			this.activity.voiceIconButton.setImageResource(R.drawable.chat_input);
			this.activity.moreLayout.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(this.activity);
		} else {
			this.activity.inputEdit.setVisibility(View.VISIBLE);
			this.activity.recordButton.setVisibility(View.GONE);
			this.activity.recordLayout.setVisibility(View.GONE);
			// The more panel is closed in both branches. The keyboard follows the mode: hidden for
			// voice and shown for text.
			this.activity.moreLayout.setVisibility(View.GONE);
			this.activity.voiceIconButton.setImageResource(R.drawable.voice_img);
			KeyboardUtils.showKeyboard(this.activity);
		}
		// The face panel is hidden whichever mode is chosen.
		this.activity.faceLayout.setVisibility(View.GONE);
	}
}

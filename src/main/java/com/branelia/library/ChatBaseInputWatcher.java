package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty input shows the more icon, any text shows the send icon.
 */
class ChatBaseInputWatcher implements TextWatcher {
	final ChatBaseActivity activity;

	ChatBaseInputWatcher(ChatBaseActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateSendButton(s == null || s.toString().trim().length() == 0);
	}

	public void afterTextChanged(Editable s) {
	}
}

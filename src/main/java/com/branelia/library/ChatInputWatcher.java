package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Records whether text is typed; the more button turns into send while there is text.
 */
class ChatInputWatcher implements TextWatcher {
	final ChatActivity activity;

	ChatInputWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.inputAdded = s != null && s.toString().trim().length() > 0;
		activity.updateMoreButton(!activity.inputAdded);
	}

	public void afterTextChanged(Editable s) {
	}
}

package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

/**
 * With text typed the button sends it as a type 2 message; with none it opens the more panel.
 */
class ChatBaseMoreClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;

	ChatBaseMoreClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.inputEdit.getText().toString().trim();
		if (text.length() > 0) {
			activity.sendMessage(2, text);
		} else {
			KeyboardUtils.hideKeyboard(activity);
			activity.moreLayout.setVisibility(View.VISIBLE);
			activity.faceKeyboardView.setVisibility(View.GONE);
		}
	}
}

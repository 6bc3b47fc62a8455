/*
 * Opens the face panel next to the text field, and hides the more panel, the keyboard, the record
 * button and the record layout so only this input stays visible.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class ShowInputClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ShowInputClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceLayout.setVisibility(View.VISIBLE);
		activity.moreLayout.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(activity);
		activity.recordButton.setVisibility(View.GONE);
		activity.recordLayout.setVisibility(View.GONE);
		activity.inputEdit.setVisibility(View.VISIBLE);
	}
}

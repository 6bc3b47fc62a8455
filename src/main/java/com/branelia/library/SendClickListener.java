/*
 * Handles the send button in two ways. When inputAdded is set, it sends the trimmed text as a type
 * 2 (text) message. Otherwise it hides the keyboard and shows the more panel along with the text
 * field, hiding the face panel and record button.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class SendClickListener implements View.OnClickListener {
	final ChatActivity activity;

	SendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.inputAdded) {
			String msgContent = activity.inputEdit.getText().toString().trim();
			activity.inputEdit.setTag("");
			// Type 2 is the type the adapter shows as plain text.
			activity.sendMessage(2, msgContent);
		} else {
			KeyboardUtils.hideKeyboard(activity);
			activity.moreLayout.setVisibility(View.VISIBLE);
			activity.faceLayout.setVisibility(View.GONE);
			activity.recordButton.setVisibility(View.GONE);
			activity.inputEdit.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Handles the back button: hides the soft keyboard, then runs the chat activity's normal back
 * handling.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

/**
 * 后退按钮处理
 */
class BackClickListener implements View.OnClickListener {
	final ChatActivity activity;

	BackClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		KeyboardUtils.hideKeyboard(activity);
		activity.onBackPressed();
	}
};

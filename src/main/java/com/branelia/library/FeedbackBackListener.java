package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class FeedbackBackListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden first, then the screen closes.
		KeyboardUtils.hideSoftInput(activity);
		activity.finish();
	}

}

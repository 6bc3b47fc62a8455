package com.branelia.fragment;

import android.view.View;

/**
 * Send button; all of the work is done in sendFeedback.
 */
class FeedbackSendClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;

	FeedbackSendClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sendFeedback();
	}

}

/*
 * Passes a click on its view to the feedback screen's sendFeedback; the listener keeps no state of
 * its own.
 */
package com.branelia.library;

import android.view.View;

class FeedbackSendListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSendListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendFeedback();
	}

}

/*
 * Handles a feedback submit: both outcomes hide the loading indicator, and on success it clears
 * the input box and calls loadFeedback with true.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class FeedbackSubmitCallback extends HttpCallback {
	final FeedbackActivity activity;

	FeedbackSubmitCallback(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleSubmitResult(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			// Input is cleared only on success, so a failed send keeps the typed text for another
			// try.
			activity.inputEdit.setText("");
			activity.loadFeedback(true);
		}
	}

	public void handleSubmitError(GyBaseResponse object, Throwable error) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object tag, Throwable error) {
		handleSubmitError((GyBaseResponse) tag, error);
	}

	@Override
	public void onSuccess(Object tag) {
		handleSubmitResult((GyBaseResponse) tag);
	}

}

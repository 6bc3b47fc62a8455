/*
 * HTTP callback for posting a comment, and both outcomes clear the loading indicator. On success
 * the input field is emptied and comments reload from the first page.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class WorkCommentSubmitCallback extends HttpCallback {
	
	final WorkDetailActivity activity;
	
	WorkCommentSubmitCallback(WorkDetailActivity activity) {
		this.activity = activity;
	}

	public void handleResult(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			// After a failure the input keeps its text, because only success reaches this line.
			activity.getInputEdit().setText("");
			activity.loadComments(true);
		}
	}

	public void handleError(GyBaseResponse response, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object t, Throwable e) {
		handleError((GyBaseResponse)t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleResult((GyBaseResponse)t);
	}
}

/*
 * Handles the result of a send request. On success it clears the input and reloads the list with
 * refresh, so the sent message arrives from the server. On failure it only hides the loading view
 * and keeps the typed text.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SendMessageCallback extends HttpCallback {

	final ChatActivity activity;

	SendMessageCallback(ChatActivity activity) {
		this.activity = activity;
	}

	public void handleSuccess(GyBaseResponse o) {
		activity.showLoading(false);
		if (o.isSuccess()) {
			activity.inputEdit.setText("");
			activity.loadMessages(true);
		}
	}

	public void handleFailure(GyBaseResponse o, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object obj, Throwable e) {
		handleFailure((GyBaseResponse) obj, e);
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((GyBaseResponse) obj);
	}

}

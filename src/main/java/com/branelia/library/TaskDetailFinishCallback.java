/*
 * Handles the reply to a finish request from GroupWaitingTaskDetailActivity. The loading indicator
 * is hidden on either outcome. A successful reply closes the screen and posts true to
 * EventListener, so WaitingTaskEventListener reloads the list.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.EventListener;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TaskDetailFinishCallback extends HttpCallback {
	final GroupWaitingTaskDetailActivity activity;
	
	TaskDetailFinishCallback(GroupWaitingTaskDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleResponse((GyBaseResponse) response);
	}

	@Override
	public void onFailed(Object response, Throwable error) {
		handleError((GyBaseResponse) response, error);
	}
	
    public void handleResponse(GyBaseResponse response) {
		activity.showLoading(false);

		// If the reply is not a success, the screen stays open and nothing is posted.
		if (response.isSuccess()) {
			activity.finish();
			EventBus.post(EventListener.class, true);
		}

	}

	public void handleError(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}

}

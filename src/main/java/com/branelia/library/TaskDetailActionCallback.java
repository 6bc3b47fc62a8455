/*
 * Handles the reply to a task action request from GroupWaitingTaskDetailActivity. On either
 * outcome it hides the loading indicator. On success it closes the detail screen and posts true to
 * EventListener, which WaitingTaskEventListener implements to reload the task list.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.EventListener;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TaskDetailActionCallback extends HttpCallback {
	final GroupWaitingTaskDetailActivity activity;

	TaskDetailActionCallback(GroupWaitingTaskDetailActivity activity) {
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

		// A failed result keeps the detail screen open so the user can act again.
		if (response.isSuccess()) {
			activity.finish();
			EventBus.post(EventListener.class, true);

		}

	}

	public void handleError(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}

}

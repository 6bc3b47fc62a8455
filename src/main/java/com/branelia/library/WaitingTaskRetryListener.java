/*
 * Retries a failed reload by loading the task list from the start again through the callback's
 * activity.
 */
package com.branelia.library;

import android.view.View;

class WaitingTaskRetryListener implements View.OnClickListener {
	final WaitingTaskListCallback callback;

	WaitingTaskRetryListener(WaitingTaskListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadTasks(true);
	}
}

/*
 * Closes GroupWaitingTaskDetailActivity when its back view is tapped.
 */
package com.branelia.library;

import android.view.View;

class TaskDetailBackListener implements View.OnClickListener {
	final GroupWaitingTaskDetailActivity activity;

	TaskDetailBackListener(GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

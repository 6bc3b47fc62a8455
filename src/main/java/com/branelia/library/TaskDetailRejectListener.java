/*
 * On a tap, sets the detail screen's operation to 2 and calls handleTask; the approve listener
 * sets 1 instead.
 */
package com.branelia.library;

import android.view.View;

class TaskDetailRejectListener implements View.OnClickListener {
	final GroupWaitingTaskDetailActivity activity;

	TaskDetailRejectListener(GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.operation = 2;
		activity.handleTask();
	}
}

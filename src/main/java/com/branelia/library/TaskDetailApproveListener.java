/*
 * On a tap, sets the detail screen's operation to 1 and calls handleTask; the reject listener sets
 * 2 instead.
 */
package com.branelia.library;

import android.view.View;

class TaskDetailApproveListener implements View.OnClickListener {
	final GroupWaitingTaskDetailActivity activity;

	TaskDetailApproveListener(GroupWaitingTaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.operation = 1;
		activity.handleTask();
	}
}

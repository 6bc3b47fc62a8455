/*
 * Finishes GroupWaitingTaskActivity when its back view is tapped.
 */
package com.branelia.library;

import android.view.View;

class WaitingTaskBackListener implements View.OnClickListener {
	final GroupWaitingTaskActivity activity;

	WaitingTaskBackListener(GroupWaitingTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Opens GroupWaitingTaskDetailActivity for the tapped row's task. Position 1 maps to tasks index
 * 0, and so on for each later row.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class WaitingTaskItemClickListener implements AdapterView.OnItemClickListener {
	final GroupWaitingTaskActivity activity;

	WaitingTaskItemClickListener(GroupWaitingTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带下拉刷新头部，位置需减一
		GroupWaitingTaskDetailActivity.start(activity, activity.tasks.get(position - 1));
	}
}

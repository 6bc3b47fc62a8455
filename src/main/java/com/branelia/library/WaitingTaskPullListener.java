/*
 * Maps pull gestures on the task list to loads. Pulling down reloads from the start with refresh
 * true, and pulling up asks for more with refresh false, which WaitingTaskListCallback then
 * appends.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class WaitingTaskPullListener implements OnRefreshListener2<ListView> {
	final GroupWaitingTaskActivity activity;

	WaitingTaskPullListener(GroupWaitingTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTasks(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTasks(false);
	}

}

/*
 * Applies the reply to a waiting-task list request. A refresh value of true means a reload from
 * the start, and false means the next page. On either outcome the loading indicator and the
 * pull-to-refresh state are reset first.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GroupWaitingTaskResponse;
import com.cyrerex.lib.http.HttpCallback;

class WaitingTaskListCallback extends HttpCallback {

	final GroupWaitingTaskActivity activity;
	final boolean refresh;

	WaitingTaskListCallback(GroupWaitingTaskActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(Object response) {
		handleResponse((GroupWaitingTaskResponse) response);
	}

	@Override
	public void onFailed(Object response, Throwable error) {
		handleError((GroupWaitingTaskResponse) response, error);
	}

	public void handleResponse(GroupWaitingTaskResponse response) {
		activity.showLoading(false);
		activity.taskList.onRefreshComplete();
		if (response.isSuccess()) {
			// A reload clears the old tasks so the reply replaces them; a next page appends to
			// what is already there.
			if (refresh) {
				activity.tasks.clear();
			}

			// An empty or null list on a reload shows an empty view with a no-tasks text. An empty
			// next page shows a "no more" toast.
			if ((response.syslist != null && response.syslist.size() > 0)) {
				activity.tasks.addAll(response.syslist);
			} else if (refresh) {
				activity.constructEmptyView(
						(AdapterView) activity.taskList.getRefreshableView(),
						activity.getResources().getString(
                                R.string.group_not_waittask),
						null);
			}else{
                activity.showToast(activity.getString(R.string.nomore));
            }

			// Runs for every successful reply, including an empty one, so a cleared list is
			// redrawn empty.
			activity.adapter.notifyDataSetChanged();
		}
	}

	public void handleError(GroupWaitingTaskResponse response, Throwable error) {
		activity.showLoading(false);
		activity.taskList.onRefreshComplete();
		// A failed reload shows an empty view whose retry listener reloads from the start. A
		// failed next page keeps the current list.
		if (refresh) {
			activity.constructEmptyView(
					(AdapterView) activity.taskList.getRefreshableView(),
					null, new WaitingTaskRetryListener(this));
		}
	}
}

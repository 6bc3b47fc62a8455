/*
 * Applies a search reply to GroupSearchActivity. Both the success and failure paths first hide the
 * loading indicator and end the pull-to-refresh state. isRefresh decides whether results replace
 * or extend activity.groups, and how empty or failed replies are shown.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GroupResponse;
import com.cyrerex.lib.http.HttpCallback;

class SearchResponseCallback extends HttpCallback {
	final GroupSearchActivity activity;
	final boolean isRefresh;
	SearchResponseCallback(GroupSearchActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}
	@Override
	public void onSuccess(Object arg) {
		handleResponse((GroupResponse) arg);
	}
	@Override
	public void onFailed(Object arg1, Throwable arg2) {
		handleFailure((GroupResponse) arg1, arg2);
	}
	public void handleResponse(GroupResponse response) {
		activity.showLoading(false);
		activity.resultList.onRefreshComplete();
		// A reply that is not a success changes nothing beyond that.
		if (response.isSuccess()) {
			activity.searchInput.setText("");
			activity.clearButton.setVisibility(View.GONE);
			if (isRefresh) {
				// A refresh clears the old results first. A refresh with no hits therefore leaves
				// the list empty and shows the no-result empty view, while a load-more with no
				// hits keeps the list and shows a toast.
				activity.groups.clear();
			}
			if (response.groupModels != null && response.groupModels.size() > 0) {
 				activity.groups.addAll(response.groupModels);
			} else {
				if (isRefresh) {
					activity.constructEmptyView(activity.resultList.getRefreshableView(),
							activity.getResources().getString(R.string.group_not_search_result), null);
				} else {
					activity.showToast(activity.getString(R.string.nomore));
				}
			}
			// notifyDataSetChanged runs after every successful reply, so the list redraws after
			// any clear or add.
			activity.adapter.notifyDataSetChanged();
		}
	}
	public void handleFailure(GroupResponse response, Throwable exception) {
		activity.showLoading(false);
		activity.resultList.onRefreshComplete();
		// Only a failed refresh shows an empty view with a retry button. A failed load-more keeps
		// the current results.
		if (isRefresh) {
			activity.constructEmptyView(activity.resultList.getRefreshableView(), null, new RetryClickListener(this));
		}
	}
}

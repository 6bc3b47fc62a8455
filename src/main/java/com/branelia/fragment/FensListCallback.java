/*
 * Applies a fans list response to the fragment: it clears the loading flag, ends the pull refresh,
 * then either replaces or appends entries and redraws. Errors end the loading state too and, when
 * showProgress is set, show an empty view whose retry tap reloads the list.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildFunsListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class FensListCallback extends HttpCallback {
	final FensFragment fragment;
	final boolean showProgress;
	final boolean refresh;

	/**
	 * Arguments come as refresh then showProgress, the reverse of the field order.
	 */
	FensListCallback(FensFragment fragment, boolean refresh, boolean showProgress) {
		super();
		this.fragment = fragment;
		this.refresh = refresh;
		this.showProgress = showProgress;
	}

	public void handleFunsList(ChildFunsListResponse response) {
		fragment.isLoading = false;
		if (refresh) {
			fragment.showLoading(false);
		}
		fragment.refreshListView.onRefreshComplete();

		if (response.isSuccess()) {
			if (showProgress) { // clear data, otherwise append more mode.
				fragment.fensList.clear();
			}
			// A null or empty list shows the empty-view text when replacing; when appending, it
			// marks that no more pages exist and, if refresh is set, shows a toast.
			if (response.list != null && response.list.size() > 0) {
				fragment.fensList.addAll(response.list);
			} else {
				if (showProgress) {
					fragment.constructEmptyView((AbsListView) fragment.refreshListView.getRefreshableView(), ResourceUtils.getString(R.string.app_str1017), null);
				} else {
					if (refresh) {
						fragment.showToast(R.string.network_no_more_data);
					}
					fragment.hasMore = false;
				}
			}
			// Redraws even when nothing was added, so a cleared list shows as empty.
			fragment.fensAdapter.notifyDataSetChanged();
		}
	}

	public void handleFunsListError(ChildFunsListResponse object, Throwable error) {
		fragment.isLoading = false;
		if (refresh) {
			fragment.showLoading(false);
		}
		fragment.refreshListView.onRefreshComplete();
		if (showProgress) { // empty view with retry, otherwise
							// append more mode.
			fragment.constructEmptyView((AbsListView) fragment.refreshListView.getRefreshableView(), null, new RetryClickListener(this));
		}
	}

	@Override
	public void onFailed(Object tag, Throwable error) {
		handleFunsListError((ChildFunsListResponse) tag, error);
	}

	@Override
	public void onSuccess(Object tag) {
		handleFunsList((ChildFunsListResponse) tag);
	}
}

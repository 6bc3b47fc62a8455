/*
 * Handles the result of loading the attention list into an AttentionFragment, either as a full
 * reload or as an extra page. Both outcomes first clear the fragment's isLoading flag, hide the
 * loading view if this request showed it, and end the pull-to-refresh animation. A successful
 * response updates the shared children list and its adapter. A failure during a reload shows an
 * empty view with a retry action.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildAttionListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class AttentionListCallback2 extends HttpCallback {
	final AttentionFragment fragment;
	/**
	 * Records whether this request showed the loading view. Only then is the view hidden and the
	 * no-more-data toast shown.
	 */
	final boolean showLoading;
	/**
	 * True when the list is reloaded from scratch rather than extended with the next page.
	 */
	final boolean refresh;

	AttentionListCallback2(AttentionFragment _outer, boolean showLoading, boolean refresh) {
		this.fragment = _outer;
		this.showLoading = showLoading;
		this.refresh = refresh;
	}

	public void onSuccessResponse(ChildAttionListResponse response) {
		fragment.isLoading = false;
		if (showLoading) {
			fragment.showLoading(false);
		}
		fragment.refreshView.onRefreshComplete();

		if (response.isSuccess()) {
			if (refresh) {
				// A reload clears the old rows before the new ones are added, so the results
				// replace the list instead of appending to it.
				fragment.children.clear();
			}
			if (response.list != null && response.list.size() > 0) {
				fragment.children.addAll(response.list);
			} else if (refresh) {
				fragment.constructEmptyView((AbsListView) fragment.refreshView.getRefreshableView(),
						ResourceUtils.getString(R.string.app_str1005), null);
			} else {
				if (showLoading) {
					fragment.showToast(R.string.network_no_more_data);
				}
				fragment.hasMore = false;
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}

	public void onFailureResponse(ChildAttionListResponse response, Throwable e) {
		fragment.isLoading = false;
		if (showLoading) {
			fragment.showLoading(false);
		}
		fragment.refreshView.onRefreshComplete();

		// A failed append leaves the existing rows untouched. The retry view calls
		// loadAttentionList with both arguments true.
		if (refresh) {
			fragment.constructEmptyView((AbsListView) fragment.refreshView.getRefreshableView(), null,
					new RetryClickListener3(this));
		}
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onFailureResponse((ChildAttionListResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onSuccessResponse((ChildAttionListResponse) o);
	}
}

/*
 * Handles the trace visitor list reply for TraceFragment, clearing its loading flag and the
 * pull-to-refresh indicator on both outcomes. clearExisting marks a fresh load that replaces the
 * list; otherwise results are appended.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildVistorListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class VisitorListCallback extends HttpCallback {
	final TraceFragment fragment;
	/**
	 * showProgress only decides whether the loading view is hidden and the no-more-data toast
	 * shown.
	 */
	final boolean showProgress;
	final boolean clearExisting;

	VisitorListCallback(TraceFragment fragment, boolean flag, boolean flag1) {
		this.fragment = fragment;
		showProgress = flag;
		clearExisting = flag1;
	}

	public void onListLoaded(ChildVistorListResponse childvistorlistresponse) {
		fragment.loading = false;
		if (showProgress)
			fragment.showLoading(false);
		fragment.traceListView.onRefreshComplete();
		// A reply that is not a success changes neither the list nor the adapter.
		if (childvistorlistresponse.isSuccess())
		{
			if (clearExisting)
				fragment.children.clear();
			// An empty reply on a fresh load shows the empty view; on an append it sets hasMore to
			// false, showing the toast only when showProgress is set.
			if (childvistorlistresponse.list != null
					&& childvistorlistresponse.list.size() > 0) {
				fragment.children.addAll(childvistorlistresponse.list);
			} else if (clearExisting) {
				fragment.constructEmptyView(
						(AbsListView) fragment.traceListView.getRefreshableView(),
						ResourceUtils.getString(R.string.app_str1058),
						null);
			} else {
				if (showProgress)
					fragment.showToast(R.string.network_no_more_data);
				fragment.hasMore = false;
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}

	public void onListFailed(ChildVistorListResponse childvistorlistresponse,
			Throwable throwable) {
		fragment.loading = false;
		if (showProgress)
			fragment.showLoading(false);
		fragment.traceListView.onRefreshComplete();
		// Only a failed fresh load shows the empty view with a retry button; a failed append just
		// ends the refresh.
		if (clearExisting) {
			fragment.constructEmptyView(
					(AbsListView) fragment.traceListView.getRefreshableView(), null,
					new VisitorRetryClickListener(this));
		}
	}

	@Override
	public void onFailed(Object obj, Throwable throwable) {
		onListFailed((ChildVistorListResponse) obj, throwable);
	}

	@Override
	public void onSuccess(Object obj) {
		onListLoaded((ChildVistorListResponse) obj);
	}
}

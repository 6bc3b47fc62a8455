/*
 * Receives one batch of the fans list for GroupAddFansFragment and merges it into childrenList. A
 * refreshing value of true replaces the list (pull-down or retry), and false appends to it
 * (pull-up). Every reply first hides loading and ends the pull animation.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildFunsListResponse;
import com.cyrerex.lib.http.HttpCallback;

class FansListCallback extends HttpCallback<ChildFunsListResponse>
{
	final GroupAddFansFragment fragment;
	final boolean refreshing;

	FansListCallback(GroupAddFansFragment fragment, boolean refreshing)
	{
		this.fragment = fragment;
		this.refreshing = refreshing;
	}

	@Override
	public void onSuccess(ChildFunsListResponse response)
	{
		fragment.showLoading(false);
		fragment.refreshListView.onRefreshComplete();
		if (response.isSuccess())
		{
			// Only a refresh clears the list, so rows loaded earlier survive a pull-up.
			if (refreshing)
				fragment.childrenList.clear();

			// An empty refresh shows the empty view with a message, while an empty pull-up only
			// shows a no-more-data toast.
			if (response.list == null || response.list.size() <= 0)
			{
				if (refreshing)
					fragment.constructEmptyView((AbsListView)fragment.refreshListView.getRefreshableView(), "还没有粉丝", null);
				else
					fragment.showToast(R.string.network_no_more_data);
			}
			else
				fragment.childrenList.addAll(response.list);

			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailed(ChildFunsListResponse response, Throwable e)
	{
		fragment.showLoading(false);
		fragment.refreshListView.onRefreshComplete();
		// Only a failed refresh shows a retry view; a failed pull-up keeps the current rows.
		if (refreshing) 
			fragment.constructEmptyView((AbsListView)fragment.refreshListView.getRefreshableView(), null, new FansRetryListener(this));
	}
}

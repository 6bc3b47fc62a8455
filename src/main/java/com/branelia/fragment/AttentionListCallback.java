/*
 * Receives one batch of the followed-children list for GroupAddAttentionFragment and merges it
 * into the fragment's childrenList. The refreshing flag is fixed when the request starts: true
 * replaces the list (pull-down or retry), and false appends to it (pull-up). Every outcome first
 * hides loading and ends the pull-to-refresh animation.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildAttionListResponse;
import com.cyrerex.lib.http.HttpCallback;

class AttentionListCallback extends HttpCallback<ChildAttionListResponse>
{
	final GroupAddAttentionFragment fragment;
	final boolean refreshing;
	
	AttentionListCallback(GroupAddAttentionFragment fragment, boolean refreshing)
	{
		this.fragment = fragment;
		this.refreshing = refreshing;
	}

	@Override
	public void onSuccess(ChildAttionListResponse response)
	{
		fragment.showLoading(false);
		fragment.refreshListView.onRefreshComplete();
		if (response.isSuccess())
		{
			// Clearing happens only on refresh, so a pull-up keeps the rows already loaded.
			if (refreshing)
				fragment.childrenList.clear();
			
			if (response.list == null || response.list.size() <= 0)
			{
				// An empty refresh shows an empty view with a message, while an empty pull-up only
				// reports that there is no more data.
				if (refreshing)
					fragment.constructEmptyView((AbsListView)fragment.refreshListView.getRefreshableView(), "还没有关注", null);
				else
					fragment.showToast(R.string.network_no_more_data);
			}
			else
				fragment.childrenList.addAll(response.list);
			
			// Called only after a success, so the adapter redraws from the updated childrenList.
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailed(ChildAttionListResponse response, Throwable e)
	{
		fragment.showLoading(false);
		fragment.refreshListView.onRefreshComplete();
		// Only a failed refresh swaps in a retry view; a failed pull-up keeps the rows already
		// shown.
		if (refreshing)
			fragment.constructEmptyView((AbsListView)fragment.refreshListView.getRefreshableView(), null, new RetryClickListener2(this));
	}
}

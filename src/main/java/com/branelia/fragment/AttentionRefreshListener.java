/*
 * Maps the two pull gestures of the followed-children list to
 * GroupAddAttentionFragment.getDataFromServer. Pulling down reloads from scratch (true), and
 * pulling up fetches more rows to append (false), which matches AttentionListCallback's refreshing
 * flag.
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AttentionRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final GroupAddAttentionFragment fragment;
	AttentionRefreshListener(GroupAddAttentionFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		fragment.getDataFromServer(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		fragment.getDataFromServer(false);
	}
}

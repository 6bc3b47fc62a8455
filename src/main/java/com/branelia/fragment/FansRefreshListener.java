/*
 * Maps the pull gestures of the fans list to GroupAddFansFragment.getDataFromServer: pulling down
 * reloads from scratch (true), and pulling up fetches more rows to append (false).
 */
package com.branelia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FansRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final GroupAddFansFragment fragment;
	FansRefreshListener(GroupAddFansFragment fragment)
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

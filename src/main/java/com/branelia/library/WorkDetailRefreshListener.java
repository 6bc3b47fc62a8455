/*
 * Pull-to-refresh listener for the comment list. Pulling down calls loadComments(true), the same
 * call the retry listener and comment submission use, and pulling up calls loadComments(false).
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorkDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final WorkDetailActivity activity;
	
	WorkDetailRefreshListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	activity.loadComments(false);
    }

}

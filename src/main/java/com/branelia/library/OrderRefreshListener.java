/*
 * Pull-to-refresh listener for the order list. Pulling down calls loadOrders(true), the same call
 * the retry listener uses, and pulling up calls loadOrders(false).
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final WeLessonOrderActivity activity;
	
	OrderRefreshListener(WeLessonOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadOrders(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadOrders(false);
    }

}

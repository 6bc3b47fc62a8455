/*
 * HTTP callback for one page of orders; refresh set to true means the first page. Both outcomes
 * clear the loading indicator and end the pull-to-refresh animation. On success, a refresh empties
 * the activity's orders before the new page is appended, and the adapter is notified. On failure,
 * only a refresh shows an empty view whose click retries.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.WeLessonOrderResponse;
import com.cyrerex.lib.http.HttpCallback;

class OrderListCallback extends HttpCallback {

	final WeLessonOrderActivity activity;
	final boolean refresh;
	
	OrderListCallback(WeLessonOrderActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}
	
	public void handleOrders(WeLessonOrderResponse response) {
		activity.showLoading(false);
		activity.orderList.onRefreshComplete();
		if (response.isSuccess()) {
			if (refresh) {
				activity.orders.clear();
			}
			// An empty page means no orders at all on a refresh, shown as an empty view, and the
			// end of the list when loading more, shown as a toast.
			if (response.list != null && response.list.size() > 0) {
				activity.orders.addAll(response.list);
			} else {
				if (refresh) {
					activity.constructEmptyView((AdapterView)activity.orderList.getRefreshableView(), "没有订单", null);
				} else {
					activity.showToast(R.string.network_no_more_data);
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
	
	public void handleOrdersError(WeLessonOrderResponse response, Throwable e) {
		activity.showLoading(false);
		activity.orderList.onRefreshComplete();
		if (refresh) {
			activity.constructEmptyView((AdapterView)activity.orderList.getRefreshableView(), null, new OrderRetryListener(this));
		}
    }

	@Override
	public void onFailed(Object t, Throwable e) {
		handleOrdersError((WeLessonOrderResponse)t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleOrders((WeLessonOrderResponse)t);
	}
}

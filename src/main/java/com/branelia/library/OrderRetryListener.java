/*
 * Click handler for the empty view's retry action; it reloads orders by calling loadOrders(true)
 * on the callback's activity.
 */
package com.branelia.library;

import android.view.View;

class OrderRetryListener implements View.OnClickListener {

	final OrderListCallback callback;
	
	OrderRetryListener(OrderListCallback callback) {
		this.callback = callback;
	}
	
	@Override
    public void onClick(View v) {
		callback.activity.loadOrders(true);
    }

}

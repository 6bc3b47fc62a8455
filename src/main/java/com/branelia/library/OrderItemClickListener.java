/*
 * Handles taps on an order row's state icon. Status 1 opens the order's link in a web page and
 * closes the order list. Any other status opens the address form with the order's id and link.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.network.model.WeLessonOrderModel;

class OrderItemClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final WeLessonOrderModel model;
	
	OrderItemClickListener(OrderListAdapter adapter, WeLessonOrderModel model) {
		this.adapter = adapter;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		if (model.status == 1) {
			WebPageActivity.start(adapter.activity, "", model.linkurl, true);
			adapter.activity.finish();
		} else {
			WeLessonAddressActivity.start(adapter.context, model.id, model.linkurl);
		}
	}

}

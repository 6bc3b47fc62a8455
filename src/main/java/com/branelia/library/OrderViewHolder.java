/*
 * Holds one order row's views, each field tagged with its view id. injectViews hands the holder
 * and the row view to Injector. The adapter calls it once, right after inflating a row and before
 * binding.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class OrderViewHolder {

	@ResId(R.id.welesson_order_name)
	TextView orderName;

	@ResId(R.id.welesson_order_date)
	TextView orderDate;

	@ResId(R.id.welesson_order_price)
	TextView orderPrice;

	@ResId(R.id.order_state)
	ImageView orderState;
	
	final OrderListAdapter adapter;
	
	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final void injectViews(View v) {
		Injector.inject(this, v);
	}
}

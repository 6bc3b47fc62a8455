/*
 * List adapter for the order screen that reads its rows straight from the activity's orders list,
 * so callers change that list and then call notifyDataSetChanged. getView inflates a row only when
 * no recycled view is given. It keeps the row's views in an OrderViewHolder stored as the view tag
 * and rebinds each row through bindItem. bindItem also attaches a new click listener for that
 * row's order.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WeLessonOrderModel;
import com.branelia.utility.DateUtils;

class OrderListAdapter extends BaseAdapter {
	
	final WeLessonOrderActivity activity;
	Context context;

	public OrderListAdapter(WeLessonOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * A null item leaves the holder's views and listener unchanged.
	 */
	private void bindItem(OrderViewHolder viewHolder, WeLessonOrderModel item) {
		if (item != null) {
			viewHolder.orderName.setText("课程名称：" + item.title);
			viewHolder.orderDate.setText("购买时间：" + DateUtils.formatDate(item.createtime));
			viewHolder.orderPrice.setText("支付价格：￥" + item.price);
			// status 1: order can be viewed; otherwise the address still has to be filled in
			if (item.status == 1) {
				viewHolder.orderState.setImageResource(R.drawable.look_order);
			} else {
				viewHolder.orderState.setImageResource(R.drawable.draw_inf_selector);
			}
			viewHolder.orderState.setOnClickListener(new OrderItemClickListener(this, item));
		}
	}

	@Override
	public int getCount() {
		// A null orders list reports zero rows.
		return (activity.orders == null ? 0 : activity.orders.size());
	}

	@Override
	public Object getItem(int position) {
		return activity.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder = null;
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welesson_order, null);
            viewHolder = new OrderViewHolder(this);
            viewHolder.injectViews(convertView);
            // Keeping the holder as the tag lets a recycled row skip the view lookups on later
            // calls.
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (OrderViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, activity.orders.get(position));
        return convertView;
	}
}

/*
 * Lists the user's lesson orders in a pull-to-refresh list, ten per page. The first page loads
 * when the screen opens. OrderListCallback receives each page along with a flag saying whether it
 * was a first load, and the refresh listener can trigger further loads.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.WeikeRequest;
import com.branelia.network.model.WeLessonOrderModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class WeLessonOrderActivity extends BaseFragmentActivity{
	
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	
	@ResId(R.id.welesson_order_plv)
	PullToRefreshListView orderList;
	
	OrderListAdapter adapter;
	ArrayList<WeLessonOrderModel> orders = new ArrayList<WeLessonOrderModel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welesson_order);
		Injector.inject(this);
		
		initView();
	}
	
	private void initView(){
		backButton.setOnClickListener(new OrderCloseListener(this ));
		titleText.setText(getResources().getString(R.string.my_order));
		adapter = new OrderListAdapter( this , this );
		orderList.setAdapter(adapter);
		orderList.setOnRefreshListener(new OrderRefreshListener(this ));
		loadOrders( true );
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, WeLessonOrderActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}
	
	/**
	 * The next page is derived from the number of orders already held. For example, 10 orders give
	 * 10/10+1 = 2 with no remainder, so page 2 is loaded; 15 orders give 15/10+1 = 2 plus 1 for
	 * the remainder of 5, so page 3 is loaded.
	 */
	final void loadOrders( boolean first ){
		int pageIndex = 0 ;
		if( first )
			pageIndex = 1;
		else{
			int count = orders.size();
			pageIndex = count / 10 + 1 ;
			if( count % 10 > 0 )
				pageIndex ++ ;
		}
		 showLoading( true );
		 WeikeRequest.getMyWeikeList(pageIndex, 10, new OrderListCallback(this ,first)  );
	}
}

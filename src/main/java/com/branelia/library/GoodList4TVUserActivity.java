/*
 * Shows the VIP goods a TV user can buy and routes a tap on a good either to payment or to the
 * delivery address form. onCreate injects the views, wires the title bar and TV id check button,
 * then loadGoodGroups requests the TV goods list with a callback that holds this activity.
 * refreshVipGroups rebuilds the VIP rows from groupsResponse, and tvChecked decides which action
 * icon each row shows. The static access$ methods let same-package listener classes reach the
 * private methods.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.api.ShopApi;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.response.HDGoodGroupsResponse;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.widget.DialogPayWay;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * TV用户购买商品界面
 */
public class GoodList4TVUserActivity extends BaseFragmentActivity {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.good_vip_layout)
	private LinearLayout vipLayout;
	@ResId(R.id.tv_askid_edit)
	EditText askIdEdit;
	@ResId(R.id.check_tvid_btn)
	private Button checkTvidButton;

	// 支付
	@ResId(R.id.markview)
	View markView;
	/**
	 * A new dialog is created on each paid-good click, replacing the previous one.
	 */
	private DialogPayWay payWayDialog;

	/**
	 * Read by refreshVipGroups and not assigned in this class; while it is null, a refresh does
	 * nothing.
	 */
	HDGoodGroupsResponse groupsResponse;
	
	/**
	 * While false, every VIP row shows the no-check icon whatever the good's status is.
	 */
	boolean tvChecked=false;
	
	
	private void initView()
	{
		backButton.setOnClickListener(new GoodList4TVExitListener(this));
		titleView.setText(getResources().getString(R.string.goodlist4tv_title));
		checkTvidButton.setOnClickListener(new GoodList4TVSearchListener(this));
	}

	/**
	 * 检查tvId 是否正确
	 */
	private void checkTvId(int tvId)
	{
		// The check is asynchronous, so the loading indicator is shown first and the callback
		// receives this activity.
		showLoading(true);
		ShopApi.checkTvUser(tvId, new GoodList4TVBaseCallback(this));
	}
	
	/**
	 * 创建VIP商品
	 */
	private void fillVipGoods(LinearLayout container, HDGoodGroupModel goods) {
		// 添加到列表
		int cellHeight = (int) getResources().getDimension(
				R.dimen.px_113);
		// Counts the rows already added so that only rows after the first get the px_3 top gap.
		// For example, three goods give top margins of 0, px_3 and px_3.
		int index = 0;
		// Iterating a null list throws NullPointerException, so goods.list must be non-null.
		for (HDGoodModel good : goods.list) {
			View view = LayoutInflaterUtils.inflate(this,
					R.layout.item_vip_good);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);
			if (index > 0)
				params.topMargin = (int) getResources().getDimension(
						R.dimen.px_3);

			container.addView(view, params);

			LinearLayout layoutBg = (LinearLayout) view
					.findViewById(R.id.item_goods_layout);
			TextView titleView = (TextView) view
					.findViewById(R.id.vipgood_name);
			TextView priceView = (TextView) view
					.findViewById(R.id.vipgood_price);
			ImageView openView = (ImageView) view
					.findViewById(R.id.vipgood_open);

			layoutBg.setBackgroundColor(getResources()
					.getColor(
							R.color.white));
			// 购买开通图标
			if (!tvChecked) {
				// The icon is chosen in this order: TV id not checked gives the no-check icon,
				// status 0 gives the info icon, and any other status gives the VIP open icon.
				openView.setImageResource(R.drawable.goodlist4tv_nocheck_statues_btn);
			}else if (good.status == 0) {
				openView.setImageResource(R.drawable.goodlist_info_open);
			} else {
				openView.setImageResource(R.drawable.goodlist_vip_open);
			}

			// 商品标题
			if (!TextUtils.isEmpty(good.showTitle)) {
				// showTitle wins whenever it is non-empty. TextUtils.isEmpty treats both null and
				// "" as empty, and in those cases the code falls back to title.
				titleView.setText(good.showTitle);
			} else {
				titleView.setText(good.title);
			}
			// Marks the model object itself, so the flag stays set on that instance through later
			// refreshes.
			good.isVipGood = true;
			priceView.setText("¥ " + good.price);

			// Only the action icon is clickable, and its listener keeps the good model for the
			// click.
			openView.setOnClickListener(new GoodList4TVBuyListener(this, good));
			index++;
		}
	}

	// 供同包的监听类调用
	static void access$4000(GoodList4TVUserActivity activity, int tvId) {
		activity.checkTvId(tvId);
	}

	static void access$4200(GoodList4TVUserActivity activity, HDGoodModel good, boolean isMonth) {
		activity.handleGoodClick(good, isMonth);
	}
	
	/**
	 * 打开填写地址Fragment
	 * 
	 */
	private void openAddressFragment(HDGoodModel good) {
		// The good is handed to the fragment serialized under "extra0", and the destroy listener
		// gets this activity.
		ExpressAddressFragment frgt = new ExpressAddressFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra0", good);
		frgt.setArguments(bundle);
		frgt.setOnDestroyListener(new GoodList4TVDestroyListener(this));
		addFragment(frgt, R.id.fragment_layout);
	}

	/**
	 * 点击商品列表
	 */
	private void handleGoodClick(HDGoodModel good, boolean isMonth) {
		// A status of 0 skips payment entirely and opens the address form.
		if (good.status == 0)
			openAddressFragment(good);
		else {
			// isMonth only selects which stats key (166 or 167) records the price, sent as a
			// string.
			if (isMonth)
				StatsReporter.getInstance().reportAction(
						StatsKeys.actionParam166, good.price + "");
			else
				StatsReporter.getInstance().reportAction(
						StatsKeys.actionParam167, good.price + "");

			payWayDialog=null;
			payWayDialog = new DialogPayWay(GoodList4TVUserActivity.this,
					good);
			
			payWayDialog.setAnimationStyle(R.style.popwin_anim_style);
			payWayDialog
					.setPayResultListener(new GoodList4TVPayListener(this));
			// The first child of the content frame is the anchor for the centred popup. markView
			// is made visible just before the popup shows.
			View rootview = ((ViewGroup) this
					.findViewById(android.R.id.content)).getChildAt(0);
			markView.setVisibility(View.VISIBLE);
			payWayDialog.showAtLocation(rootview, Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * 刷新VIP商品列表
	 */
	final void refreshVipGroups() {
		if (groupsResponse != null) {
			// Clearing the container first keeps repeated refreshes from stacking duplicate rows.
			vipLayout.removeAllViews();
			for (HDGoodGroupModel group : groupsResponse.goods) {
				// Matching is exact and case-sensitive on "VIP", and a group with a null name
				// throws here.
				if (group.name.equals("VIP"))
					fillVipGoods(vipLayout, group);
			}
		}
	}

	static void access$4500(GoodList4TVUserActivity activity, HDGoodModel good) {
		activity.openAddressFragment(good);
	}

	/**
	 * 支付成功
	 */
	final void onPaySuccess(HDGoodModel good) {
		// When the good carries extra books, its status is set to 0 and the rows are rebuilt, so
		// its icon and its next click switch to the address flow.
		if (good.extraBook > 0) {
			good.status = 0;
			refreshVipGroups();
		}
		// The follow-up runnable runs 100 ms after this call on the activity handler and receives
		// the paid good.
		getHandler().postDelayed(new GoodList4TVBookRunnable(this, good), 100);
		showToast("支付成功");
	}
	
	/**
	 * 获取VIP信息
	 */
	final void loadGoodGroups()
	{
		showLoading(true);
		ShopApi.getShopTvGoods(new GoodList4TVGroupsCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodlist_4_tvuser);
		Injector.inject(this);
		// initView uses the injected views, so it must run after Injector.inject and after
		// setContentView.
		initView();
		
		loadGoodGroups();
	}
	
	
}

/*
 * Builds the purchase page, which has a VIP goods list, a coin goods row, a grid of VIP benefit
 * tiles and an advert banner. onCreate reads the launch source from the intent, wires the views,
 * starts the goods request (loadGoods) and the advert request (loadAds), and reports the page
 * view. The goods callback stores groupsResponse, and loadGoodGroups redraws both lists from that
 * cached response without a network call. Tapping a good goes through handleGoodClick to either
 * the address fragment or the pay popup, and a successful payment comes back through onPaySuccess.
 * The static access$ methods expose the private methods to listener classes in the same package.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.api.AdvertRequest;
import com.branelia.network.api.ShopApi;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.response.HDGoodGroupsResponse;
import com.branelia.observer.ResultObserver;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.DialogPayWay;
import com.branelia.widget.DialogVipPrivilege;
import com.branelia.widget.GyBannerViewPager;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.List;

public class GoodListActivity extends BaseFragmentActivity {
	/**
	 * The value is static, so it is shared by all instances and overwritten by each onCreate. It
	 * defaults to 1 when the intent has no "extra0".
	 */
	public static int sourceType = 1;// 来源：1呱币不足提示，其他为主动打开

	// 标题
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.titlebar_rightimgbtn)
	private ImageView rightButton;

	@ResId(R.id.good_vip_layout)
	private LinearLayout vipLayout;

	@ResId(R.id.good_coin_layout)
	private LinearLayout coinLayout;
	@ResId(R.id.goodlist_gridlayout)
	private GridLayout goodsGrid;

	@ResId(R.id.markview)
	View markView;

	/**
	 * Registered through addAutoUnregisterObserver in onCreate, so it is tied to this activity's
	 * lifecycle.
	 */
	private ResultObserver resultObserver = new GoodListVipNotifier(this);

	@ResId(R.id.good_list_ad_viewpager)
	GyBannerViewPager bannerPager;
	GoodListAdvertAdapter bannerAdapter;

	/**
	 * Cached goods groups; loadGoodGroups does nothing while this is null.
	 */
	HDGoodGroupsResponse groupsResponse;

	// 支付
	private DialogPayWay payWayDialog;

	@ResId(R.id.benefit4tv_btn)
	private Button benefitButton;
	
	@ResId(R.id.buy_guabi_img)
	private ImageView guabiImage;

	@Override
	public String getPageName() {
		return StatsKeys.p13Key;
	}

	private void initView() {
		titleView.setText(R.string.paymoney);
		backButton.setOnClickListener(new GoodListExitListener(this));
		rightButton.setImageResource(R.drawable.link_qq);
		// The right button is resized to px_183 × px_40 only when it already has layout params.
		ViewGroup.LayoutParams params = rightButton.getLayoutParams();
		if (params != null) {
			params.width = (int) getResources().getDimension(R.dimen.px_183);
			params.height = (int) getResources().getDimension(R.dimen.px_40);
			rightButton.setLayoutParams(params);
		}
		rightButton.setOnClickListener(new GoodListServiceClickListener(this));

		// 图标
		initGridIcons();

		// 广告
		bannerAdapter = new GoodListAdvertAdapter(this, this);
		// The dot colours, diameter and gap are configured before setAdapter and startScroll so
		// the first drawn indicator already uses them.
		bannerPager.setNormalColor(getResources().getColor(R.color.white));
		bannerPager.setSelectColor(getResources().getColor(
				R.color.goodlist_ad_good_selected));
		bannerPager.setDotDiameter((int) getResources().getDimension(
				R.dimen.px_17));
		bannerPager.setDotGap((int) getResources().getDimension(R.dimen.px_23));
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.startScroll();

		benefitButton.setOnClickListener(new GoodListBenefitClickListener(this));
	}

	/**
	 * VIP权益介绍
	 */
	private void showVipPrivilege(int imgId, int msgId) {
		DialogVipPrivilege.showDialogVipPrivilege(this, imgId, msgId);
	}

	/**
	 * 创建VIP商品
	 */
	private void fillVipGoods(LinearLayout container, HDGoodGroupModel goods) {
		// 添加到列表
		int cellHeight = (int) getResources().getDimension(R.dimen.px_113);

		int index = 0;
		// Unlike the TV screen, this version does not set a row background and has no TV-check
		// state. It changes the icon only for status 0 and otherwise keeps the layout's default
		// image.
		for (HDGoodModel good : goods.list) {
			View view = LayoutInflaterUtils.inflate(this,
					R.layout.item_vip_good);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);
			if (index > 0)
				params.topMargin = (int) getResources().getDimension(
						R.dimen.px_3);

			container.addView(view, params);

			TextView titleView = (TextView) view
					.findViewById(R.id.vipgood_name);
			TextView priceView = (TextView) view
					.findViewById(R.id.vipgood_price);
			ImageView openView = (ImageView) view
					.findViewById(R.id.vipgood_open);

			// 购买开通图标
			if (good.status == 0) {
				openView.setImageResource(R.drawable.goodlist_info_open);
			}

			// 商品标题
			if (!TextUtils.isEmpty(good.showTitle)) {
				titleView.setText(good.showTitle);
			} else {
				titleView.setText(good.title);
			}
			good.isVipGood = true;
			priceView.setText("¥ " + good.price);

			// The listener keeps the good model, which handleGoodClick receives through
			// access$4200.
			openView.setOnClickListener(new GoodListBuyListener(this, good));
			index++;
		}
	}

	// 供同包的监听类调用
	static void access$4000(GoodListActivity activity, int imgId, int msgId) {
		activity.showVipPrivilege(imgId, msgId);
	}

	static void access$4100(GoodListActivity activity, HDGoodModel good) {
		activity.onPaySuccess(good);
	}

	static void access$4200(GoodListActivity activity, HDGoodModel good, boolean isMonth) {
		activity.handleGoodClick(good, isMonth);
	}

	/**
	 * 支付成功
	 */
	private void onPaySuccess(HDGoodModel good) {
		// The page is redrawn from the cached groupsResponse rather than reloaded, so the status
		// change made to this same model shows up immediately.
		if (good.extraBook > 0) {
			good.status = 0;
			loadGoodGroups();
		}
		getHandler().postDelayed(new GoodListBookRunnable(this, good), 100);
		showToast("支付成功");
	}

	/**
	 * 点击商品列表
	 */
	private void handleGoodClick(HDGoodModel good, boolean isMonth) {
		if (good.status == 0)
			openAddressFragment(good);
		else {
			if (isMonth)
				StatsReporter.getInstance().reportAction(
						StatsKeys.actionParam166, good.price + "");
			else
				StatsReporter.getInstance().reportAction(
						StatsKeys.actionParam167, good.price + "");

			payWayDialog = null;
			payWayDialog = new DialogPayWay(GoodListActivity.this, good);
			payWayDialog.setAnimationStyle(R.style.popwin_anim_style);
			payWayDialog.setPayResultListener(new GoodListPayListener(this));
			View rootview = ((ViewGroup) this
					.findViewById(android.R.id.content)).getChildAt(0);
			markView.setVisibility(View.VISIBLE);
			payWayDialog.showAtLocation(rootview, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 初始化VIP权益图标
	 */
	private void initGridIcons() {
		// {图标id，详情图片id，附加图片id(-1为无)}
		List<int[]> list = new ArrayList<int[]>();
		// Each entry holds the tile background, the detail image, and an extra image or -1 for
		// none. The entry at index i belongs to grid child i.
		list.add(new int[] { R.drawable.goodlist_info0,
				R.drawable.goodlist_info0_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info7,
				R.drawable.goodlist_info1_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info2,
				R.drawable.goodlist_info2_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info3,
				R.drawable.goodlist_info3_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info9,
				R.drawable.goodlist_info9_detail, R.drawable.goodlist_go_bind_tv });
		list.add(new int[] { R.drawable.goodlist_info6,
				R.drawable.goodlist_info6_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info1,
				R.drawable.goodlist_info7_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info8,
				R.drawable.goodlist_info8_detail, -1 });
		list.add(new int[] { R.drawable.goodlist_info5,
				R.drawable.goodlist_info5_detail,R.drawable.goodlist_go_gvie_book });

		// Layout happens only when the grid has children and columns. Children past the ninth list
		// entry still get margins, but no background or click listener.
		int count = goodsGrid.getChildCount();
		int columnCount = goodsGrid.getColumnCount();
		int width = AppEnvironment.screenWidth;
		if (count > 0 && columnCount > 0) {
			for (int index = 0; index < count; index++) {
				View child = goodsGrid.getChildAt(index);

				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child
						.getLayoutParams();

				if (params != null) {
					// The free horizontal space is split into columnCount + 1 equal gaps. For
					// example, a 1080 px screen with 300 px children in 3 columns gives (1080 −
					// 900) / 4 = 45 px.
					int margin = (width - params.width * columnCount)
							/ (columnCount + 1);
					params.leftMargin = margin;
					// Every child gets a left gap, but only the last child in each row also gets a
					// right gap. With 3 columns, indexes 2, 5 and 8 satisfy (index + 1) % 3 == 0.
					params.rightMargin = (index + 1) % columnCount == 0 ? margin
							: 0;
					child.setLayoutParams(params);
				}

				// 功能点
				String title = getGoodTitle(index);
				if (index < list.size()) {
					int[] resArray = list.get(index);
					child.setBackgroundResource(resArray[0]);
					child.setOnClickListener(new GoodListOptionClickListener(
							this, title, resArray));
				}
			}
		}
	}

	/**
	 * Returns fixed titles for indexes 0 to 8 and an empty string for any other index.
	 */
	private String getGoodTitle(int index) {
		String title = "";
		switch (index) {
		case 0:
			title = "尊贵皇冠";
			break;
		case 1:
			title = "海量绘本";
			break;
		case 2:
			title = "成长加速";
			break;
		case 3:
			title = "耐力加成";
			break;
		case 4:
			title = "TV共享";
			break;
		case 5:
			title = "奖励签到";
			break;
		case 6:
			title = "故事畅听";
			break;
		case 7:
			title = "学习就送";
			break;
		case 8:
			title = "购书折扣";
			break;
		}

		return title;
	}

	/**
	 * 填充呱币兑换
	 */
	private void fillCoinGoods(LinearLayout container, HDGoodGroupModel goods) {
		// A null or empty coin list hides the coin image and adds nothing. Nothing in this method
		// makes the image visible again.
		if(goods.list==null||goods.list.size() <= 0){
			guabiImage.setVisibility(View.GONE);
			return;
		}
		for (HDGoodModel good : goods.list) {
			ImageView coinView = new ImageView(this);
			// Each coin cell is a square px_220 image with weight 1 and a px_20 bottom margin,
			// loaded from good.url.
			int cellWidth = (int) getResources().getDimension(R.dimen.px_220);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					cellWidth, cellWidth);
			params.bottomMargin = (int) getResources().getDimension(
					R.dimen.px_20);
			params.weight = 1;
			container.addView(coinView, params);

			// 图片资源
			ImageProxy.displayImage(coinView, good.url);
			// The touch effect is applied before the listener, and the listener keeps the good.
			ViewEffectUtils.setTouchEffect(coinView);
			coinView.setOnClickListener(new GoodListCloseListener(this,
					good));
		}
	}

	/**
	 * 打开填写地址Fragment
	 * 
	 */
	final void openAddressFragment(HDGoodModel good) {
		ExpressAddressFragment frgt = new ExpressAddressFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra0", good);
		frgt.setArguments(bundle);
		frgt.setOnDestroyListener(new GoodListDestroyListener(this));
		addFragment(frgt, R.id.fragment_layout);
	}

	/**
	 * 刷新商品列表
	 */
	final void loadGoodGroups() {
		// The name says load, but this only rebuilds both containers from the cached response.
		// Both are cleared first so repeated calls do not duplicate items.
		if (groupsResponse != null) {
			vipLayout.removeAllViews();
			coinLayout.removeAllViews();
			for (HDGoodGroupModel group : groupsResponse.goods) {
				// A group named "VIP" fills the VIP list and a group named "呱币" fills the coin
				// row; groups with any other name are ignored.
				if (group.name.equals("VIP"))
					fillVipGoods(vipLayout, group);
				else if (group.name.equals("呱币"))
					fillCoinGoods(coinLayout, group);
			}
		}
	}

	/**
	 * 获取商品信息
	 */
	final void loadGoods() {
		showLoading(true);
		// This is the only network goods request here, and its callback receives this activity.
		ShopApi.getShopGoods(new GoodListGroupsCallback(this));
	}

	/**
	 * 加载广告
	 */
	private void loadAds() {
		// Requests the advert list with the argument 3 and passes the result to a callback that
		// holds this activity.
		AdvertRequest.getAdvertList(3,
				new GoodListAdvertCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_list);
		Injector.inject(this);
		// The observer is registered before the views are set up and the requests start.
		addAutoUnregisterObserver(resultObserver);

		// 来源
		sourceType = getIntent().getIntExtra("extra0", 1);

		initView();
		loadGoods();
		loadAds();

		// 非主动打开统计
		if (sourceType == 1)
			StatsReporter.getInstance().reportActionType(
					StatsKeys.actionParam39);

		GyAnalyseProxy.onEvent(
				this,
				"PayShow",
				sourceType == 1 ? "呱币不足提示"
						: "主动打开");
	}

}

/*
 * Offers WeChat or Alipay payment for one good in a full-screen popup and reports progress to
 * stats. A pay-way click calls doBuy. With QR-code payment configured, doBuy starts
 * CreateOrderTask, which creates an order in the background and opens a QR-code dialog. Otherwise
 * doBuy fills the model and calls PayManager, whose callback records success and closes the popup.
 * paySuccess, payWay and goodModel are shared by these paths, and the dismiss listener uses
 * paySuccess to report a failure to payResultListener.
 */
package com.branelia.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.GoodListActivity;
import com.branelia.network.api.OrderApi;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDOrderResponse;
import com.branelia.pay.PayManager;
import com.branelia.pay.PayResultCallback;
import com.branelia.utility.ThirdPartyAppHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;

public class DialogPayWay extends PopupWindow {

	BaseFragmentActivity context;

	HDGoodModel goodModel;
	private PayManager buyManager;

	@ResId(R.id.top_layout)
	private View topLayout;

	@ResId(R.id.pay_way_wx)
	private View paywayWx;

	@ResId(R.id.pay_way_ali)
	private View paywayAli;
	
	@ResId(R.id.good_name)
	private TextView goodName;
	
	@ResId(R.id.good_price)
	private TextView goodPrice;

	public interface PayResultListener {
		public void onPayResult(HDGoodModel model, boolean success);
	}

	PayResultListener payResultListener;

	public DialogPayWay(BaseFragmentActivity context, HDGoodModel model) {
		this.context = context;
		this.goodModel = model;

		init();
	}

	/**
	 * Set only by the PayManager success callback, before it calls dismiss.
	 */
	boolean paySuccess = false;

	/**
	 * The callers pass 0 when a native payment starts, 1 on success and 2 on failure. VIP goods
	 * report under keys 110 to 112 with the price as a prefix. Other goods report only at exactly
	 * 12.0, 45.0 or 88.0, so other prices send nothing.
	 */
	final void doJhAction(int code) {
		// For example, payWay 1 with a VIP price of 30.0 sends "30.0_支付宝_" followed by sourceType.
		String param4 = payWay == 0 ? "微信" : "支付宝";
		param4 = param4 + "_" + GoodListActivity.sourceType;

		if (goodModel.isVipGood) {
			String param5 = goodModel.price + "_" + param4;
			if (code == 0) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam110, param5);
			} else if (code == 1) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam111, param5);
			} else if (code == 2) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam112, param5);
			}
		} else if (goodModel.price == 12.0) {
			if (code == 0) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam40, param4);
			} else if (code == 1) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam42, param4);
			} else if (code == 2) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam44, param4);
			}
		} else if (goodModel.price == 45.0) {
			if (code == 0) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam41, param4);
			} else if (code == 1) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam43, param4);
			} else if (code == 2) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam45, param4);
			}
		}
		else if(goodModel.price == 88.0){
			if (code == 0) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam64, param4);
			} else if (code == 1) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam66, param4);
			} else if (code == 2) {
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam65, param4);
			}
		}
	}

	private void initView() {
		goodName.setText(goodModel.title);
		// For example, a price of 12.0 becomes "12.0" plus the currency text, and the replace
		// below turns it into "12". Prices under 1, such as 0.01, keep their decimals.
		String priceStr = goodModel.price +context.getResources().getString(R.string.yuan);
		if(goodModel.price >= 1){
			priceStr = priceStr.replace(".0", "");
		}
		goodPrice.setText(priceStr);
		// 微信支付
		paywayWx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pay way 0 means WeChat and 1 means Alipay, matching CreateOrderTask.type and
				// doJhAction.
				doBuy(goodModel, 0);
			}
		});
		// 支付宝支付
		paywayAli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doBuy(goodModel, 1);
			}
		});
		topLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private CreateOrderTask createOrderTask;

	/**
	 * 启动创建订单任务
	 */
	private void startCreateOrderTask(int payway) {
		// Any earlier order task is cancelled first, so only one QR order is pending. The loading
		// indicator stays up until onPostExecute.
		context.cancelTask(createOrderTask);
		context.showLoading(true);

		createOrderTask = new CreateOrderTask(payway);
		createOrderTask.execute();
	}

	int payWay;

	@Override
	public void dismiss() {
		
		// The PayManager is released on every close, whichever path caused it. super.dismiss then
		// fires the dismiss listener set in init.
		if (buyManager != null) {
			buyManager.release();
		}
		super.dismiss();
	}

	public void doBuy(HDGoodModel model, int payway) {
		payWay = payway;
		if (model == null) {
			context.showToast(R.string.no_good);
			return;
		}
		if(AppConfig.useQrcodePay){
			startCreateOrderTask(payWay);
		}else{
			// The native path copies the current user's region into the model, clears the book id
			// and sets order type 1 before paying.
			HDUserModel currentUser = AppState.getInstance().getCurrentUser();
			model.paramProvice = currentUser.province;
			model.paramCity = currentUser.city;
			model.paramDistrict = currentUser.district;

			model.paramBookId = null;
			model.ordertype = 1;

			if (payway == 0) {
				// If the payment app is missing, an install prompt is shown and the method returns
				// before doJhAction(0), so no start is reported.
				if (!ThirdPartyAppHelper.isWeixinInstalled(context)) {
					ThirdPartyAppHelper.showWeixinInstallDialog(context);
					return;
				}

				buyManager.pay(model, 0);
			} else if (payway == 1) {
				if (!ThirdPartyAppHelper.isAlipayInstalled(context)) {
					ThirdPartyAppHelper.showAlipayInstallDialog(context);
					return;
				}
				buyManager.pay(model, 1);
			}
			// Reached for any payway other than the two early returns, including values other than
			// 0 or 1.
			doJhAction(0);
		}

	}

	protected void init() {
		View v = LayoutInflaterUtils.inflate(context, R.layout.dialog_pay_way, null);
		setContentView(v);
		// -1 is MATCH_PARENT, so the popup fills the window.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(
				context.getResources().getColor(R.color.transparent)));
		setOutsideTouchable(true);
		setFocusable(true);
		Injector.inject(this, v);

		// PayManager reports code 1 for success. Any other code counts as a failure and leaves the
		// popup open.
		buyManager = new PayManager(context, new PayResultCallback() {

			@Override
			public void onPayResult(int code) {
				if (code == 1) {
					paySuccess = true;
					doJhAction(1);
					HashMap<String, String> params=new HashMap<String,String>();
					params.put("price", (AppConfig.isPayTest?"支付测试-":"")+goodModel.title+"-"+goodModel.price);
					params.put("payWay", payWay==0?"微信":"支付宝");
					GyAnalyseProxy.onEvent(context, "PaySuccess", params);
					dismiss();
				} else {
					doJhAction(2);
				}
			}
		});
		// initView needs the injected views, so it runs after Injector.inject.
		initView();

		// Any close without a native success reports a failure to the listener. The success path sets
		// paySuccess before dismiss, so it is not reported.
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (!paySuccess) {
					if (payResultListener != null) {
						payResultListener.onPayResult(goodModel, false);
					}
				}
			}
		});
	}

	public void setPayResultListener(PayResultListener listener) {
		this.payResultListener = listener;
	}

	/**
	 * Creates a QR-code order off the main thread, then shows the matching QR dialog or an error
	 * toast on the main thread.
	 */
	class CreateOrderTask extends AsyncTask<Void,Void,Void>{

		int type;//1支付宝；0微信
		HDOrderResponse orderResponse;
		
		CreateOrderTask(int type){
			this.type= type;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// In pay-test mode this overwrites the shared goodModel.price, so later stats and
			// events also see 0.01.
			if(AppConfig.isPayTest){
				goodModel.price=0.01;
			}
			orderResponse=OrderApi.createQrcodeOrder(type,type, goodModel.goodId,goodModel.price,goodModel.title);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			context.showLoading(false);
			if(orderResponse!=null && orderResponse.isSuccess()){
				DialogQrcodePayment qrDialog;
				// Alipay (type 1) reads the top-level qrcode, and WeChat reads the one inside
				// wechatData.
				if(type==1){
					qrDialog=new DialogQrcodePayment(context, orderResponse.qrcode,type,new DialogQrcodePayment.QrPayResult() {
						
						@Override
						public void onScuess() {
							DialogPayWay.this.dismiss();
						}
					});
				}else{
					qrDialog=new DialogQrcodePayment(context, orderResponse.wechatData.qrcode,type,new DialogQrcodePayment.QrPayResult() {
						
						@Override
						public void onScuess() {
							DialogPayWay.this.dismiss();
						}
					});
				}
				
				qrDialog.show();
			}else{
				// A non-null failed response shows the server message. A null response means the
				// request returned nothing and shows the network error.
				if(orderResponse!=null){
					context.showToast(orderResponse.getMessage());
				}else{
					context.showToast(R.string.network_error);
				}
			}
		}
	}
}

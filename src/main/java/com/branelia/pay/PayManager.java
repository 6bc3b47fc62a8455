package com.branelia.pay;

import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.branelia.ThirdPartyKeys;
import com.branelia.network.api.OrderApi;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.response.HDOrderResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Pays a good by WeChat (0) or Alipay (1): the server makes the order (the "One" commands for
 * Alipay, "Two" for WeChat) and the pay app takes it. The result goes to the callback, 1 when
 * paid; any other end shows that the payment failed and reports 2.
 */
public class PayManager {

	private final BaseFragmentActivity activity;
	private final PayResultCallback callback;
	private AlipayTask alipayTask;
	private boolean released;

	public PayManager(BaseFragmentActivity activity, PayResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void pay(HDGoodModel model, int payWay) {
		released = false;
		activity.showLoading(true);
		OrderCallback orderCallback = new OrderCallback(payWay);
		if (payWay == 1) {
			OrderApi.createOrderOne(model.ordertype, payWay, model.goodId, model.price, model.title, model.title,
					model.paramProvice, model.paramCity, model.paramDistrict, model.paramBookId, orderCallback);
		} else {
			OrderApi.createOrderTwo(model.ordertype, payWay, model.goodId, model.price, model.title,
					model.paramProvice, model.paramCity, model.paramDistrict, model.paramBookId, orderCallback);
		}
	}

	/** Stops waiting for a payment: its result is no longer reported. */
	public void release() {
		released = true;
		activity.cancelTask(alipayTask);
	}

	final void onResult(int code) {
		activity.showLoading(false);
		if (released) {
			return;
		}
		if (code != 1) {
			activity.showToast("支付失败");
		}
		callback.onPayResult(code);
	}

	private void payByWeixin(HDOrderResponse.WechatData data) {
		String appId = ThirdPartyKeys.getWeixinAppId(activity);
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
		api.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = data.partnerId;
		req.prepayId = data.prepayId;
		req.packageValue = data.packageValue;
		req.nonceStr = data.nonceStr;
		req.timeStamp = data.timeStamp;
		req.sign = data.sign;
		// A request that WeChat refuses is not paid.
		if (!api.sendReq(req)) {
			onResult(2);
		} else {
			activity.showLoading(false);
		}
	}

	private class OrderCallback extends HttpCallback<HDOrderResponse> {
		private final int payWay;

		OrderCallback(int payWay) {
			this.payWay = payWay;
		}

		@Override
		public void onSuccess(HDOrderResponse response) {
			if (!response.isSuccessWithoutToast()) {
				onResult(2);
			} else if (payWay == 1) {
				alipayTask = new AlipayTask(response.orderInfo);
				alipayTask.execute();
			} else if (response.wechatData != null) {
				payByWeixin(response.wechatData);
			} else {
				onResult(2);
			}
		}

		@Override
		public void onFailed(HDOrderResponse response, Throwable error) {
			onResult(2);
		}
	}

	/** Alipay's pay call blocks until the user leaves Alipay, so it runs off the main thread. */
	private class AlipayTask extends AsyncTask<Void, Void, String> {
		private final String orderInfo;

		AlipayTask(String orderInfo) {
			this.orderInfo = orderInfo;
		}

		@Override
		protected String doInBackground(Void... params) {
			return new PayTask(activity).pay(orderInfo, true);
		}

		@Override
		protected void onPostExecute(String result) {
			// 9000 is Alipay's status for a paid order.
			onResult(result != null && result.contains("resultStatus={9000}") ? 1 : 2);
		}
	}
}

/*
 * Shows a QR-code image for Alipay or WeChat payment and closes itself when a payment-status event
 * reports success. The constructor stores the URL, the type and the callback, and then calls init.
 * Inside init, initView registers the status listener with the hosting activity, loads the image
 * and picks the background. A true status calls the caller's onScuess and then dismisses the
 * dialog.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.PayStatusListener;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogQrcodePayment extends Dialog {

	@ResId(R.id.dialog_qrcode_img)
	private ImageView qrcodeIv;
	@ResId(R.id.dialog_close_btn)
	private View closeBtn;

	@ResId(R.id.paytypebg)
	private RelativeLayout relativeLayout;

	private Context mContext;
	private String qrcodeUrl;

	/**
	 * Only type 1 selects the Alipay background, and every other value gets the WeChat one.
	 */
	private int type;// 1 支付宝 0 微信

	public interface QrPayResult {
		void onScuess();
	}

	/**
	 * 通知支付完成
	 */
	private PayStatusListener notifyPaycode = new PayStatusListener() {

		@Override
		public void notify(Boolean data) {
			// A false status is ignored, and without a callback the dialog also stays open.
			if (qrPayResult != null && data) {

				qrPayResult.onScuess();
				dismiss();
			}
		}
	};
	QrPayResult qrPayResult;

	public DialogQrcodePayment(Context context, String url, int type, QrPayResult qrPayResult) {
		super(context, R.style.Transparent_Dialog);
		mContext = context;
		qrcodeUrl = url;
		this.type = type;
		this.qrPayResult = qrPayResult;
		init();
	}

	private void initView() {
		((BaseFragmentActivity) mContext).addAutoUnregisterObserver(notifyPaycode);
		// The image is loaded from qrcodeUrl by ImageProxy into the injected view.
		ImageProxy.displayImage(qrcodeIv, qrcodeUrl);
		if (type == 1)
			relativeLayout.setBackgroundResource(R.drawable.pay_code_alibg);
		else
			relativeLayout.setBackgroundResource(R.drawable.pay_code_weixinbg);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		// Only delegates to Dialog.dismiss, so every close path behaves the same.
		super.dismiss();
	}

	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_qrcode_payment, null);

		setContentView(v);
		Injector.inject(this, v);
		initView();
	}

}

/*
 * Turns a lesson into a goods record with its id, title, price parsed to double and ordertype 1.
 * Payment goes through one PayManager after checking that the chosen app is installed. The WeChat
 * button passes 0 to pay and the other button passes 1. A result code of 1 closes the dialog and
 * calls onResult, and every dismiss releases the PayManager.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.model.WeLessonModel;
import com.branelia.pay.PayManager;
import com.branelia.pay.PayResultCallback;
import com.branelia.utility.ThirdPartyAppHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Buys one micro-lesson by WeChat or Alipay. Only a paid lesson closes the dialog and calls
 * OnResult; an unpaid one leaves it open to try again.
 */
public class BuyWeLessonDialog extends Dialog implements View.OnClickListener {

	public interface OnResult {
		void onResult();
	}

	@ResId(R.id.welesson_buy_title)
	private TextView titleText;
	@ResId(R.id.welesson_buy_price)
	private TextView priceText;
	@ResId(R.id.pay_way_wx)
	private View payWx;
	@ResId(R.id.pay_way_ali)
	private View payAli;
	@ResId(R.id.dialog_close_btn)
	private View closeButton;

	private final BaseFragmentActivity activity;
	private final HDGoodModel good = new HDGoodModel();
	private final PayManager payManager;

	public BuyWeLessonDialog(BaseFragmentActivity activity, WeLessonModel lesson, final OnResult onResult) {
		super(activity, R.style.Transparent_Dialog);
		this.activity = activity;
		// The view is inflated here so it can be handed to Injector.inject as the place to look up
		// the annotated ids.
		View view = View.inflate(activity, R.layout.dialog_buy_welesson, null);
		setContentView(view);
		Injector.inject(this, view);
		good.goodId = lesson.id;
		good.title = lesson.title;
		// A price string that is not a number throws, and the constructor fails. The label shows
		// the raw string, so "12.5" appears as "￥12.5".
		good.price = Double.parseDouble(lesson.price);
		good.ordertype = 1;
		titleText.setText(lesson.title);
		priceText.setText("￥" + lesson.price);
		payWx.setOnClickListener(this);
		payAli.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		payManager = new PayManager(activity, new PayResultCallback() {
			@Override
			public void onPayResult(int code) {
				// Only code 1 counts as paid; any other code leaves the dialog open so the user
				// can pay again.
				if (code == 1) {
					dismiss();
					onResult.onResult();
				}
			}
		});
		// Every path to dismiss releases the pay manager, including the close button, a paid
		// result and cancelling with back.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				payManager.release();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			dismiss();
		} else if (v == payWx) {
			if (!ThirdPartyAppHelper.isWeixinInstalled(activity)) {
				ThirdPartyAppHelper.showWeixinInstallDialog(activity);
			} else {
				payManager.pay(good, 0);
			}
		} else if (!ThirdPartyAppHelper.isAlipayInstalled(activity)) {
			ThirdPartyAppHelper.showAlipayInstallDialog(activity);
		} else {
			payManager.pay(good, 1);
		}
	}
}

/*
 * Receives the pay dialog's result and refreshes the user at once. It then posts a
 * PayResultRunnable 300 ms later on the activity handler to apply the outcome.
 */
package com.branelia.activity;

import com.branelia.network.model.HDGoodModel;
import com.branelia.payment.UserRefresher;
import com.branelia.widget.DialogPayWay;

class PayResultHandler implements DialogPayWay.PayResultListener {
	final AdvertH5Activity activity;
	
	PayResultHandler(AdvertH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(HDGoodModel model, boolean success) {
		this.activity.getHandler().postDelayed(new PayResultRunnable(this, success, model), 300);
		UserRefresher.refreshUser();
	}
}

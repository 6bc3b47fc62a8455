/*
 * Receives a payment result, schedules GoodList4TVPayRunnable on the activity's handler after 300
 * ms, and starts a user refresh right away, so the refresh begins before the result is applied to
 * the screen.
 */
package com.branelia.library;

import com.branelia.network.model.HDGoodModel;
import com.branelia.payment.UserRefresher;
import com.branelia.widget.DialogPayWay.PayResultListener;

class GoodList4TVPayListener implements PayResultListener {

	final GoodList4TVUserActivity activity;

	GoodList4TVPayListener(GoodList4TVUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(HDGoodModel model, boolean success) {
		activity.getHandler().postDelayed(new GoodList4TVPayRunnable(this, success, model), 300L);
		UserRefresher.refreshUser();
	}
}

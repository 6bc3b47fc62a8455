/*
 * Receives a payment result, posts GoodListPayRunnable to the activity's handler with a 300 ms
 * delay, and asks for a user refresh immediately, before that runnable runs.
 */
package com.branelia.library;

import com.branelia.network.model.HDGoodModel;
import com.branelia.payment.UserRefresher;
import com.branelia.widget.DialogPayWay.PayResultListener;

class GoodListPayListener implements PayResultListener {

	final GoodListActivity activity;

	GoodListPayListener(GoodListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(HDGoodModel model, boolean success) {
		activity.getHandler().postDelayed(new GoodListPayRunnable(this, success, model), 300L);

		UserRefresher.refreshUser();
	}
}

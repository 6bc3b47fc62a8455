/*
 * Applies a payment outcome to the advert activity. It always hides the mark view; only on success
 * does it set the result to RESULT_OK and call onPaySuccess with the paid goods model.
 */
package com.branelia.activity;

import android.app.Activity;
import android.view.View;

import com.branelia.network.model.HDGoodModel;

class PayResultRunnable implements Runnable {
	final PayResultHandler handler;
	private final boolean success;
	private final HDGoodModel model;
	
	PayResultRunnable(PayResultHandler handler, boolean success, HDGoodModel model) {
		this.handler = handler;
		this.success = success;
		this.model = model;
	}

	@Override
	public void run() {
		this.handler.activity.markView.setVisibility(View.GONE);
		if (this.success) {
			this.handler.activity.setResult(Activity.RESULT_OK);
			this.handler.activity.onPaySuccess(this.model);
		}
	}
}

/*
 * Runs 300 ms after a payment result: it hides markView in every case, and only on success sets
 * RESULT_OK and passes the paid model to access$4100.
 */
package com.branelia.library;

import android.app.Activity;
import android.view.View;

import com.branelia.network.model.HDGoodModel;

class GoodListPayRunnable implements Runnable {

	final GoodListPayListener owner;
	final boolean success;
	final HDGoodModel model;

	GoodListPayRunnable(GoodListPayListener owner, boolean success, HDGoodModel model) {
		this.owner = owner;
		this.success = success;
		this.model = model;
	}

	@Override
	public void run() {
		owner.activity.markView.setVisibility(View.GONE);
		if (success) {
			owner.activity.setResult(Activity.RESULT_OK);
			GoodListActivity.access$4100(owner.activity, model);
		}
	}
}

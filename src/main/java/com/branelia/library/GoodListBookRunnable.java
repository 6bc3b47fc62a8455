/*
 * Runnable that calls openAddressFragment with its model, but only when the model's extraBook is
 * greater than zero.
 */
package com.branelia.library;

import com.branelia.network.model.HDGoodModel;

class GoodListBookRunnable implements Runnable {

	final GoodListActivity activity;
	final HDGoodModel model;

	GoodListBookRunnable(GoodListActivity activity, HDGoodModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void run() {
		if (model.extraBook > 0) {
			activity.openAddressFragment(model);
		}
	}
}

/*
 * Runnable that passes its model to access$4500 on the activity only when the model's extraBook is
 * above zero; zero or negative values do nothing.
 */
package com.branelia.library;

import com.branelia.network.model.HDGoodModel;

class GoodList4TVBookRunnable implements Runnable {

	final GoodList4TVUserActivity activity;
	final HDGoodModel model;

	GoodList4TVBookRunnable(GoodList4TVUserActivity activity, HDGoodModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void run() {
		if (model.extraBook > 0) {
			GoodList4TVUserActivity.access$4500(activity, model);
		}
	}
}

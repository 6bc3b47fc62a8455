/*
 * Buy-button handler that passes its bound good model to access$4200 with true; each listener
 * carries the model it was built with.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.network.model.HDGoodModel;

class GoodList4TVBuyListener implements OnClickListener {

	final GoodList4TVUserActivity activity;
	final HDGoodModel model;

	GoodList4TVBuyListener(GoodList4TVUserActivity activity, HDGoodModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		GoodList4TVUserActivity.access$4200(activity, model, true);
	}
}

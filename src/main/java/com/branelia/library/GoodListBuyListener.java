/*
 * Buy-button handler that calls access$4200 with its bound good model and true; the close handler
 * makes the same call with false.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.network.model.HDGoodModel;

class GoodListBuyListener implements OnClickListener {

	final GoodListActivity activity;
	final HDGoodModel model;

	GoodListBuyListener(GoodListActivity activity, HDGoodModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		GoodListActivity.access$4200(activity, model, true);
	}
}

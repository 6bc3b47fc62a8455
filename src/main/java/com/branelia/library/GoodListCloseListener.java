/*
 * Close handler that calls access$4200 with its bound good model and false, the counterpart of the
 * buy handler's true.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.network.model.HDGoodModel;

class GoodListCloseListener implements OnClickListener {

	final GoodListActivity activity;
	final HDGoodModel model;

	GoodListCloseListener(GoodListActivity activity, HDGoodModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		GoodListActivity.access$4200(activity, model, false);
	}
}

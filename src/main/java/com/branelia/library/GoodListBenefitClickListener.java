package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GoodListBenefitClickListener implements OnClickListener {

	final GoodListActivity activity;

	GoodListBenefitClickListener(GoodListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the VIP goods for a TV user.
	 */
	@Override
	public void onClick(View v) {
		activity.startActivity(GoodList4TVUserActivity.class);
	}
}

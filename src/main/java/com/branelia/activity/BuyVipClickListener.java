package com.branelia.activity;

import android.view.View;

/**
 * The scanner's VIP link: opens the goods list.
 */
class BuyVipClickListener implements View.OnClickListener {
	final GyCaptureFragment fragment;

	BuyVipClickListener(GyCaptureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openGoodList();
	}
}

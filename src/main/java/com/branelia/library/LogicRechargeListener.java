package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * The recharge dialog's confirm button: opens the buy page, and on return buys the tool when the
 * coins now cover its price.
 */
class LogicRechargeListener implements View.OnClickListener, BaseFragmentActivity.OnResult {
	final GameLogicActivity activity;
	final int type;
	final int price;
	final Runnable callback;

	LogicRechargeListener(GameLogicActivity activity, int type, int price, Runnable callback) {
		this.activity = activity;
		this.type = type;
		this.price = price;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		activity.showBuyPage(this);
	}

	@Override
	public void onResult() {
		if (AppState.getInstance().getCurrentUser().guaMoney >= price) {
			activity.purchaseTool(type, price, callback);
		}
	}
}

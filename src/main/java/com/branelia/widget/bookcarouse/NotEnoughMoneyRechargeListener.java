package com.branelia.widget.bookcarouse;

import android.view.View;

import com.branelia.network.model.HDSceneInfoModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * The recharge button of the not-enough-money dialog: opens the buy page, and RechargeResultListener
 * takes over when it closes.
 */
class NotEnoughMoneyRechargeListener implements View.OnClickListener {
	final BookCarouseAdapter adapter;
	final BaseFragmentActivity context;
	final HDSceneInfoModel sceneInfoModel;
	final CarouselItem item;

	NotEnoughMoneyRechargeListener(BookCarouseAdapter adapter, BaseFragmentActivity context, HDSceneInfoModel sceneInfoModel, CarouselItem item) {
		this.adapter = adapter;
		this.context = context;
		this.sceneInfoModel = sceneInfoModel;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		context.showBuyPage(new RechargeResultListener(this));
	}
}

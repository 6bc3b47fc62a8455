package com.branelia.widget.bookcarouse;

import com.branelia.widget.UnlockPopupwindow;

/**
 * Unlock confirmed after buying: buys the book the not-enough-money dialog was shown for.
 */
class RechargeUnlockCallback implements UnlockPopupwindow.UnlockCallBack {
	final RechargeResultListener resultListener;

	RechargeUnlockCallback(RechargeResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void unlock() {
		NotEnoughMoneyRechargeListener click = resultListener.rechargeListener;
		click.adapter.buyScene(click.context, click.item);
	}
}

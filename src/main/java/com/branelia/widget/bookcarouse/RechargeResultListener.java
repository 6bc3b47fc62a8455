/*
 * Runs when the recharge flow started from the not-enough-money dialog returns. A user with a
 * nonzero VIP level triggers a library refresh; otherwise the unlock popup reopens with the same
 * scene's price and title.
 */
package com.branelia.widget.bookcarouse;

import com.branelia.AppState;
import com.branelia.events.LibraryRefreshEvent;
import com.branelia.events.NotificationCenter;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class RechargeResultListener implements BaseFragmentActivity.OnResult {
	final NotEnoughMoneyRechargeListener rechargeListener;

	RechargeResultListener(NotEnoughMoneyRechargeListener rechargeListener) {
		this.rechargeListener = rechargeListener;
	}

	@Override
	public void onResult() {
		// Any nonzero VIP level refreshes the library instead of asking to unlock again.
		if (AppState.getInstance().getCurrentUser().getVipLevel() != 0) {
			NotificationCenter.post(LibraryRefreshEvent.class, true);
		} else {
			UnlockPopupwindow.showPopupwindow(this.rechargeListener.context,
					this.rechargeListener.sceneInfoModel.price,
					new RechargeUnlockCallback(this),
					this.rechargeListener.sceneInfoModel.title);
		}
	}
}

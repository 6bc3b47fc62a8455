/*
 * Runs after the buy page returns for a tapped paid result. A user whose VIP level is nonzero gets
 * a true event posted and a full reload of the results. Any other user is shown the unlock popup
 * with that result's price and title.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventNotifier;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyResultListener implements BaseFragmentActivity.OnResult {
	final BuyClickListener parent;
	BuyResultListener(BuyClickListener obj) {
		this.parent = obj;
	}

	public void onResult() {
		if (AppState.getInstance().getCurrentUser().getVipLevel() != 0) {
			EventNotifier.post(BooleanEventListener.class, true);
			this.parent.listener.activity.loadPage(true, true);
			return;

		}
		UnlockPopupwindow.showPopupwindow(this.parent.listener.activity, this.parent.listener.activity.resultList.get(this.parent.position).money, new UnlockCallbackWithResult(this), this.parent.listener.activity.resultList.get(this.parent.position).title);
	}
}

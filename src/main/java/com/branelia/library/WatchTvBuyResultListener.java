/*
 * Result hook for the buy page. It takes the activity, intent and scene model held by the owning
 * WatchTvUnlockCallback and passes them to WatchTvActivity.purchaseScene to try the purchase
 * again.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class WatchTvBuyResultListener implements BaseFragmentActivity.OnResult {

    final WatchTvBuyClickListener clickListener;


    WatchTvBuyResultListener(WatchTvBuyClickListener watchtvbuyclicklistener) {
        this.clickListener = watchtvbuyclicklistener;
    }

    public void onResult() {
        WatchTvActivity.purchaseScene(clickListener.owner.activity, clickListener.owner.intent, clickListener.owner.model);
    }
}

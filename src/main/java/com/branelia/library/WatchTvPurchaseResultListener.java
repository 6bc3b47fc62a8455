/*
 * Result hook for the buy page opened after a 403 purchase reply. It reads the activity, intent
 * and model from the owning WatchTvPurchaseCallback and calls WatchTvActivity.purchaseScene again
 * with them.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class WatchTvPurchaseResultListener implements BaseFragmentActivity.OnResult {

    final WatchTvPurchaseBuyListener clickListener;

    WatchTvPurchaseResultListener(WatchTvPurchaseBuyListener watchtvpurchasebuylistener) {
        this.clickListener = watchtvpurchasebuylistener;
    }

    public void onResult() {
        WatchTvActivity.purchaseScene(clickListener.owner.activity, clickListener.owner.intent, clickListener.owner.model);
    }
}

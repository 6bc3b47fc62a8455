/*
 * Buy button handler for the dialog shown after a 403 purchase reply. It opens the buy page, and
 * once that page returns, WatchTvPurchaseResultListener tries the purchase again.
 */
package com.branelia.library;

import android.view.View;

class WatchTvPurchaseBuyListener implements android.view.View.OnClickListener {

    final WatchTvPurchaseCallback owner;

    WatchTvPurchaseBuyListener(WatchTvPurchaseCallback watchtvpurchasecallback) {
        this.owner = watchtvpurchasecallback;
    }

    public void onClick(View view) {
        owner.activity.showBuyPage(new WatchTvPurchaseResultListener(this));
    }
}

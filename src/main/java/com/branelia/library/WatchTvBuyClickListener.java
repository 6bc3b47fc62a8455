/*
 * Buy button handler for the dialog shown when guaMoney is below the price. It opens the buy page,
 * and once that page returns, WatchTvBuyResultListener tries the purchase again.
 */
package com.branelia.library;

import android.view.View;

class WatchTvBuyClickListener implements View.OnClickListener {

    final WatchTvUnlockCallback owner;

    WatchTvBuyClickListener(WatchTvUnlockCallback watchtvunlockcallback) {
        this.owner = watchtvunlockcallback;
    }

    public void onClick(View view) {
        owner.activity.showBuyPage(new WatchTvBuyResultListener(this));
    }
}

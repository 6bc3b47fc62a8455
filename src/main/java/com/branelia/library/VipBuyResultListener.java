/*
 * Runs when the buy page returns. If the current user now has a nonzero VIP level, a true
 * BooleanEventListener event is posted and scenes are reloaded. Otherwise the unlock popup is
 * shown again for the same scene, price and sort, and confirming it buys through
 * VipUnlockCallback.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class VipBuyResultListener implements BaseFragmentActivity.OnResult {
    final BuyPageClickListener parent;

    VipBuyResultListener(BuyPageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult() {
        if (AppState.getInstance().getCurrentUser().getVipLevel() != 0) {
            EventBus.post(BooleanEventListener.class, true);
            parent.parent.adapter.activity.loadScenes(true);
        } else {
            UnlockPopupwindow.showPopupwindow(parent.parent.adapter.context,
                    parent.parent.sort.scenelist.get(parent.index).price,
                    new VipUnlockCallback(this), parent.parent.sort.title);
        }
    }
}

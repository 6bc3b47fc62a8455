/*
 * After the buy page reports back, loads the book page using radoiid and money from the model held
 * by the originating BuyConfirmListener.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity.OnResult;

class BuyResultCallback2 implements OnResult {
    final BuyConfirmListener buyClick;
    BuyResultCallback2(BuyConfirmListener buyClick) {
        this.buyClick = buyClick;
    }

    @Override
    public void onResult() {
        buyClick.listener.fragment.loadBookPage(buyClick.model.radoiid, buyClick.model.money);
    }
}

/*
 * Confirms an unlock that was reached after the buy flow. It walks back through BuyResultCallback,
 * BuyClickListener and SceneItemClickListener to buy the scene at the stored index in that
 * section.
 */
package com.branelia.fragment;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallbackForPurchase implements UnlockPopupwindow.UnlockCallBack {
    private final BuyResultCallback parent;

    UnlockCallbackForPurchase(BuyResultCallback buyResultCallback) {
        parent = buyResultCallback;
    }

    @Override
    public void unlock() {
        (parent.parent.parent.adapter).buyScene((parent.parent.parent.sortModel.scenelist.get(parent.parent.index)), parent.parent.parent.sortModel.sortid);
    }
}

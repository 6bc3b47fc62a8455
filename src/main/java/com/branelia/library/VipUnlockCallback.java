/*
 * Confirms the unlock popup shown after the buy page by walking back through VipBuyResultListener
 * and BuyPageClickListener to the tapped scene's index and sort, then calling buyScene.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class VipUnlockCallback implements UnlockPopupwindow.UnlockCallBack {
    final VipBuyResultListener parent;

    VipUnlockCallback(VipBuyResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void unlock() {
        parent.parent.parent.adapter.buyScene(
                parent.parent.parent.sort.scenelist.get(parent.parent.index),
                parent.parent.parent.sort.sortid, parent.parent.index);
    }
}

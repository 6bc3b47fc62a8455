/*
 * Result hook for the buy page opened by TreeGameBuyClickListener. It reaches the game activity
 * through the click listener and its owning callback, then requests the unlock again.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class TreeGameBuyResultListener implements BaseFragmentActivity.OnResult {
    final TreeGameBuyClickListener clickListener;

    TreeGameBuyResultListener(TreeGameBuyClickListener treegamebuyclicklistener) {
        this.clickListener = treegamebuyclicklistener;
    }

    public void onResult() {
        clickListener.owner.activity.requestUnlock();
    }
}

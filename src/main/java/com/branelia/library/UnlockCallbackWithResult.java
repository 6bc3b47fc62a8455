/*
 * Confirms an unlock reached through the buy page by buying the result at the position passed down
 * from BuyClickListener.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallbackWithResult implements UnlockPopupwindow.UnlockCallBack {
    final BuyResultListener parent;
    
    UnlockCallbackWithResult(BuyResultListener obj) {
        this.parent = obj;
    }
    
    public void unlock() {
        this.parent.parent.listener.activity.purchaseBook(this.parent.parent.listener.activity.resultList.get(this.parent.parent.position));
    }
}

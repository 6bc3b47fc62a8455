/*
 * When the unlock popup confirms, buys the book at the stored position in the result list. The
 * book is looked up at confirmation time, not at tap time.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallback implements UnlockPopupwindow.UnlockCallBack {
    final SearchResultItemClickListener listener;
    final int position;
    
    UnlockCallback(SearchResultItemClickListener obj, int position) {
        this.listener = obj;
        this.position = position;
    }
    
    public void unlock() {
        this.listener.activity.purchaseBook(this.listener.activity.resultList.get(this.position));
    }
}

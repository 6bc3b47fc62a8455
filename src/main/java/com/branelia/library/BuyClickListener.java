/*
 * Handles the buy action offered when a paid result costs more than the user's balance. It opens
 * the activity's buy page and carries the tapped result's position on to the result listener.
 */
package com.branelia.library;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final SearchResultItemClickListener listener;
    final int position;
    
    BuyClickListener(SearchResultItemClickListener obj, int index) {
        this.listener = obj;
        this.position = index;
    }
    
    public void onClick(View view) {
        this.listener.activity.showBuyPage(new BuyResultListener(this));
    }
}

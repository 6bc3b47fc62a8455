/*
 * Buy button handler for the dialog shown when an unlock is refused. It opens the activity's buy
 * page, and when that page reports a result, TreeGameBuyResultListener requests the unlock again.
 */
package com.branelia.library;

import android.view.View;

class TreeGameBuyClickListener implements android.view.View.OnClickListener {
    final TreeGameUnlockCallback owner;

    TreeGameBuyClickListener(TreeGameUnlockCallback treegameunlockcallback) {
        this.owner = treegameunlockcallback;
    }

    public void onClick(View view) {
        owner.activity.showBuyPage(new TreeGameBuyResultListener(this));
    }

}

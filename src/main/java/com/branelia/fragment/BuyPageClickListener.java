/*
 * Click handler for the buy dialog that UnlockMedalCallback opens; it shows the parent activity's
 * buy page.
 */
package com.branelia.fragment;

import android.view.View;

class BuyPageClickListener implements View.OnClickListener {

    final UnlockMedalCallback callback;

    BuyPageClickListener(UnlockMedalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The fragment is reached through the callback this listener was built from.
        callback.fragment.getParentActivity().showBuyPage(null);

    }

}

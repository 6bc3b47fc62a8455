/*
 * Handles the buy button of the low-coin dialog by opening the activity's buy page, handing it a
 * VipBuyResultListener that reads index and parent to retry the same scene.
 */
package com.branelia.library;

import android.view.View;

class BuyPageClickListener implements View.OnClickListener {
    final SceneItemClickListener parent;
    final int index;

    BuyPageClickListener(SceneItemClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.activity.showBuyPage(new VipBuyResultListener(this));
    }
}

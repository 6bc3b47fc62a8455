/*
 * Reacts to the buy prompt's button by opening the parent activity's purchase page. It hands over
 * a BuyResultCallback that keeps this listener, so the scene index survives the round trip.
 */
package com.branelia.fragment;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final SceneItemClickListener parent;
    final int index;

    BuyClickListener(SceneItemClickListener sceneItemClickListener, int index) {
        parent = sceneItemClickListener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.fragment.getParentActivity().showBuyPage(new BuyResultCallback(this));
    }
}

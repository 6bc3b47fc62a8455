/*
 * Confirms a purchase from the buy dialog by opening the parent activity's buy page. When that
 * page reports a result, BuyResultCallback2 loads the chosen model's book page.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.MooreRadioModel;

class BuyConfirmListener implements View.OnClickListener {
    final MooreRadioItemClickListener listener;
    final MooreRadioModel model;
    BuyConfirmListener(MooreRadioItemClickListener listener, MooreRadioModel model) {
        this.listener = listener;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        listener.fragment.getParentActivity().showBuyPage(new BuyResultCallback2(this));
    }
}

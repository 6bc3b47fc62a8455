/*
 * Decides what tapping a book row does, based on the row's price and the current user's guaMoney.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.network.model.MooreRadioModel;
import com.branelia.utility.AlertDialogHelper;

class MooreRadioItemClickListener implements AdapterView.OnItemClickListener {
    final MooreBookReaderFragment fragment;
    MooreRadioItemClickListener(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Keeps the tapped row's holder on the fragment; UnlockCallback and
        // UnlockAnimationListener2 later reach its coverUnluck and guabiLayout through this field.
        fragment.resultAdapter = (BookItemHolder) itemView.getTag();
        // Subtracts one from position, so list position 1 reads bookModels index 0.
        MooreRadioModel model = fragment.bookModels.get(position - 1);
        // Items with money 0 or below go straight to loadRadioById. Paid items load when
        // guaMoney covers the price; otherwise a buy confirmation appears.
        if(model.money > 0) {
            // For example, money 5 with guaMoney 8 loads the page, while guaMoney 4 shows the buy
            // confirmation.
            if(AppState.getInstance().getCurrentUser().guaMoney >= model.money) {
                fragment.loadBookPage(model.radoiid, model.money);
            } else {
                AlertDialogHelper.showBuyConfirm(fragment.getActivity(), new BuyConfirmListener(this, model));
            }
        } else {
            fragment.loadRadioById(model.radoiid);
        }
    }
}

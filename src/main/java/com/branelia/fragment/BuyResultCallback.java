/*
 * Runs after the purchase page returns. If the user's VIP level is now non-zero, it dispatches a
 * true BooleanEventListener event and forces the fragment to reload its data. Otherwise it shows
 * the unlock popup for the scene at the stored index, and confirming that popup leads through
 * UnlockCallbackForPurchase to StoryAdapter.buyScene.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventDispatcher;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyResultCallback implements BaseFragmentActivity.OnResult {
    final BuyClickListener parent;

    BuyResultCallback(BuyClickListener buyClickListener) {
        parent = buyClickListener;
    }

    @Override
    public void onResult() {
        if (AppState.getInstance().getCurrentUser().getVipLevel() != 0) {
            EventDispatcher.dispatch(BooleanEventListener.class, true);
            parent.parent.adapter.fragment.loadData(true);
        } else {
            UnlockPopupwindow.showPopupwindow(parent.parent.adapter.fragment.getActivity(), parent.parent.sortModel.scenelist.get(parent.index).price, new UnlockCallbackForPurchase(this), parent.parent.sortModel.title);

        }
    }
}

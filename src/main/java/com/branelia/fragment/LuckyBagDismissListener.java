/*
 * Dismiss listener for the lucky bag popup. When the popup closes, the medal callback's fragment
 * shows its gold reward.
 */
package com.branelia.fragment;

import android.widget.PopupWindow;

class LuckyBagDismissListener implements PopupWindow.OnDismissListener {

    final SpeakFinish2MedalCallback parent;

    LuckyBagDismissListener(SpeakFinish2MedalCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.fragment.showGoldReward();
    }
}

/*
 * When the popup is dismissed, shows the rank icon hint popup once. The "rank_hint" preference
 * defaults to true, so the first dismiss shows the hint, sets the fragment's hintShown and stores
 * false, and later dismisses skip it.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.branelia.widget.swipelayout.RankClickIconPopupWindow;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class RankPopupDismissListener implements PopupWindow.OnDismissListener {
    final MedalRankFragment fragment;

    RankPopupDismissListener(MedalRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 第一次进入需要提示
        if (SharedPreferencesUtils.getBoolean("rank_hint", true)) {
            fragment.hintShown = true;

            RankClickIconPopupWindow popupWindow = new RankClickIconPopupWindow(fragment.getActivity());

            // The popup is anchored to the activity's root decor view at 0,0 with NO_GRAVITY.
            popupWindow.showAtLocation(fragment.getActivity().getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
            SharedPreferencesUtils.putBoolean("rank_hint", false);
        }
    }
}

/*
 * Click handler for unlocking the medal list: it reports the analytics action with the list's lock
 * price as text, then asks the fragment to unlock.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class BuyMedalClickListener implements View.OnClickListener {
    final MedalListFragment fragment;

    BuyMedalClickListener(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Concatenating with "" turns the numeric lockMoney into the string the report takes.
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam119, fragment.medalListModel.lockMoney + "");
        fragment.unlockMedal();
    }
}

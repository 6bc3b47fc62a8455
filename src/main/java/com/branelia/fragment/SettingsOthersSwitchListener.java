/*
 * Shows loading and asks the fragment to set the others switch to the opposite of the current
 * user's value.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.AppState;

/**
 * 其他开关 点击监听器 SettingsOthersSwitchListener
 */
class SettingsOthersSwitchListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsOthersSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.showLoading(true);
        // (value + 1) % 2 flips 0 to 1 and 1 to 0.
        fragment.setOthersSwitch((AppState.getInstance().getCurrentUser().othersSwitch+1)%2);
    }
}

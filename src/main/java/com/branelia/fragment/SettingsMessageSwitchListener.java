/*
 * Shows loading and asks the fragment to set the message switch to the opposite of the current
 * user's value.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.AppState;

/**
 * 消息开关 点击监听器 SettingsMessageSwitchListener
 */
class SettingsMessageSwitchListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsMessageSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading(true);
        // (value + 1) % 2 flips 0 to 1 and 1 to 0.
        fragment.setMessageSwitch((AppState.getInstance().getCurrentUser().messageSwitch+1)%2);
    }
}

/*
 * Handles the reply to a message-switch change. Loading is hidden on every outcome. Only success
 * writes the new value to the current user and updates the fragment's switch display, so a failed
 * request leaves both unchanged.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 消息开关 请求的 回调 SettingsMessageSwitchCallback
 */
class SettingsMessageSwitchCallback extends HttpCallback<GyBaseResponse> {
    final SettingsFragment fragment;
    // 即将切换的开关值
    final int switchValue;

    SettingsMessageSwitchCallback(SettingsFragment fragment, int switchValue) {
        this.fragment = fragment;
        this.switchValue = switchValue;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            AppState.getInstance().getCurrentUser().messageSwitch = switchValue;
            fragment.updateMessageSwitch(switchValue);
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}

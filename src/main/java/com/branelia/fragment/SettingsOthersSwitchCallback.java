/*
 * Handles the reply to an others-switch change. Loading is hidden on every outcome. Only success
 * writes the new value to the current user and updates the fragment's switch display, so a failed
 * request leaves both unchanged.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 其他开关 请求的 回调 SettingsOthersSwitchCallback
 */
class SettingsOthersSwitchCallback extends HttpCallback<GyBaseResponse> {
    final SettingsFragment fragment;
    // 即将切换的开关值
    final int switchValue;

    SettingsOthersSwitchCallback(SettingsFragment fragment, int switchValue) {
        this.fragment = fragment;
        this.switchValue = switchValue;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            AppState.getInstance().getCurrentUser().othersSwitch = switchValue;
            fragment.updateOthersSwitch(switchValue);
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}

/*
 * Handles the reply to the registration request for a verification code, reaching the fragment
 * through the listener that made the request. Loading is hidden on every outcome. Only a
 * successful reply disables and greys the code button and posts the countdown with no delay.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 注册时 获取验证码回调 RegisterCodeCallback
 */
class RegisterCodeCallback extends HttpCallback<GyBaseResponse> {
    final RegisterGetCodeListener listener;

    RegisterCodeCallback(RegisterGetCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        listener.fragment.showLoading(false);
        if (response.isSuccess()) {
            // Recorded before the countdown is posted, because each countdown tick measures
            // elapsed seconds from this time.
            listener.fragment.vercodeSendTime = System.currentTimeMillis();
            listener.fragment.vercodeButton.setEnabled(false);
            listener.fragment.vercodeButton.setTextColor(listener.fragment.getResources().getColor(R.color.gray));
            listener.fragment.getHandler().postDelayed(listener.fragment.countdownRunnable, 0);
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        listener.fragment.showLoading(false);
    }
}

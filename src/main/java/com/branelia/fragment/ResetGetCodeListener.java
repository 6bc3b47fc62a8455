/*
 * When a phone number is entered, shows loading and requests a verification code for the reset
 * flow, with ResetCodeCallback handling the reply.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.network.api.VerifyCodeApi;

/**
 * 获取验证码 点击监听器 ResetGetCodeListener
 */
class ResetGetCodeListener implements View.OnClickListener {

    final ResetFragment fragment;

    ResetGetCodeListener(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty number does nothing, and no loading is shown.
        if (!TextUtils.isEmpty(fragment.getPhoneNumber())) {
            fragment.showLoading(true);
            VerifyCodeApi.sendVercode(fragment.getPhoneNumber(), "2",
                    new ResetCodeCallback(this));
        }

    }
}

/*
 * Reports a stats action on every click and, when a phone number is entered, shows loading and
 * requests a registration verification code, with RegisterCodeCallback handling the reply.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.api.VerifyCodeApi;

/**
 * 获取验证码 点击监听器 RegisterGetCodeListener
 */
class RegisterGetCodeListener implements View.OnClickListener {

    final RegisterFragment fragment;

    RegisterGetCodeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam18);
        // An empty number stops here, so no loading is shown and no request is sent.
        if (!TextUtils.isEmpty(fragment.getPhoneNumber())) {
            fragment.showLoading(true);
            VerifyCodeApi.sendVercode(fragment.getPhoneNumber(), "9", new RegisterCodeCallback(this));
        }
    }
}

/*
 * Handles the reply to the reset submission. Loading is hidden on every outcome, and only a
 * successful reply shows a confirmation toast and closes the fragment with code 0.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 重置密码时 提交请求回调 ResetPasswordCallback
 */
class ResetPasswordCallback extends HttpCallback<GyBaseResponse> {

    final ResetFragment fragment;

    ResetPasswordCallback(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // A reply that isn't successful leaves the fragment open and shows no toast here.
            fragment.showToast(ResourceUtils.getString(R.string.app_str1052));
            fragment.closeSelf(0);
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}

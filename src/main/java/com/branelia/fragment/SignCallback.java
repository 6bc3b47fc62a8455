/*
 * Handles the check-in reply. Loading is hidden on every outcome. On success a true result is
 * posted to ResultCallback listeners and the user info is requested again.
 */
package com.branelia.fragment;

import com.branelia.event.EventDispatcher;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 签到时 的 回调 SignCallback
 */
class SignCallback extends HttpCallback<GyBaseResponse> {

    final SignFragment fragment;

    SignCallback(SignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            EventDispatcher.post(ResultCallback.class, true);
            fragment.requestUserInfo();
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}

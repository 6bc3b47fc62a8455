/*
 * Handles the info form's submit response and hides the loading indicator on both paths. On
 * success it posts true for ResultCallback on the event bus and reloads the current user through
 * UserUpdateCallback.
 */
package com.branelia.fragment;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class CompleteInfoLoginCallback extends HttpCallback<HDLoginResponse> {
    final CompleteInfoFragment fragment;

    CompleteInfoLoginCallback(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(HDLoginResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onSuccess(HDLoginResponse response) {
        fragment.showLoading(false);
        // A failed or unsuccessful response leaves the form open, because this callback never
        // closes it.
        if (response.isSuccess()) {
            EventBus.post(ResultCallback.class, true);
            UserInfoApi.getUserInfo(0l, new UserUpdateCallback(this));
        }
    }
}

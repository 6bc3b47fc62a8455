/*
 * Handles the user-info reply. Loading is always hidden, and on success the current user is
 * updated from the response, stored on the fragment, and the check-in state is redrawn.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 查看用户信息的 回调 SignUserCallback
 */
class SignUserCallback extends HttpCallback<HDUserResponse> {

    final SignFragment fragment;

    SignUserCallback(SignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HDUserResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The shared current user is updated in place before the fragment takes its reference.
            AppState.getInstance().getCurrentUser().update(response.user);
            fragment.user = AppState.getInstance().getCurrentUser();
            fragment.updateSignState();
        }
    }

    @Override
    public void onFailed(HDUserResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}

/*
 * Runs after a successful info-form submit. A successful user response is merged into the current
 * user held by AppState. Failures and unsuccessful responses are ignored without any message.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class UserUpdateCallback extends HttpCallback<HDUserResponse> {
    final CompleteInfoLoginCallback parent;

    UserUpdateCallback(CompleteInfoLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailed(HDUserResponse response, Throwable error) {

    }

    @Override
    public void onSuccess(HDUserResponse response) {
        if (response.isSuccess()) {
            AppState.getInstance().getCurrentUser().update(response.user);
        }
    }
}

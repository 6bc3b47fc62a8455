/*
 * Handles a login response for the main activity. Success and failure both hide the loading state.
 * Only a success that carries a user forces a home refresh.
 */
package com.branelia.library;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class MainLoginCallback extends HttpCallback<HDLoginResponse> {
    final MainActivity activity;

    MainLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleLoginSuccess(HDLoginResponse data) {
        this.activity.showLoading(false);
        // A successful response without a user object does nothing beyond hiding the loading
        // state.
        if (data.isSuccessWithoutToast() && data.user != null) {
            MainActivity.refreshHome(this.activity, true);
        }
    }

    public void handleLoginFailure(HDLoginResponse data, Throwable t) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(HDLoginResponse data, Throwable t) {
        handleLoginFailure(data, t);
    }

    @Override
    public void onSuccess(HDLoginResponse data) {
        handleLoginSuccess(data);
    }

    @Override
    public boolean showMsgToast() {
        return false;
    }
}

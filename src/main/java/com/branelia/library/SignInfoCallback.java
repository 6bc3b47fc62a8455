/*
 * Replaces SignNewActivity's signInfo with the one from a successful reply and redraws it. The
 * loading state is cleared on every outcome, and a failed or unsuccessful reply leaves the old
 * signInfo and its display as they were.
 */
package com.branelia.library;

import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignInfoCallback extends HttpCallback {
    final SignNewActivity activity;

    SignInfoCallback(SignNewActivity activity) {
        this.activity = activity;
    }

    public void onSignInfoSuccess(SignInfoResponse response) {
        activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }

        activity.signInfo = response.signInfo;
        activity.refreshSignInfo();
    }

    public void onSignInfoFailure(SignInfoResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSignInfoFailure((SignInfoResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSignInfoSuccess((SignInfoResponse) o);
    }
}

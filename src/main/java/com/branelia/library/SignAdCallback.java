/*
 * Stores sign-screen ad data on SignNewActivity and redraws its cover. The loading state is
 * cleared on success and failure alike.
 */
package com.branelia.library;

import com.branelia.network.model.SignAdInfoModel;
import com.branelia.network.response.SignAdInfoResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignAdCallback extends HttpCallback {
    final SignNewActivity activity;

    SignAdCallback(SignNewActivity activity) {
        this.activity = activity;
    }

    public void onSignAdSuccess(SignAdInfoResponse response) {
        activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }

        // Only the first fanglist entry is kept, as signAdInfo. changlist replaces signAds only
        // when it is non-empty, so an empty list keeps the earlier value.
        if (response.fanglist != null && response.fanglist.size() > 0) {
            SignAdInfoModel signAdInfoModel = response.fanglist.get(0);
            activity.signAdInfo = signAdInfoModel;
        }

        if (response.changlist != null && response.changlist.size() > 0) {
            activity.signAds = response.changlist;
        }

        // refreshCover runs on every successful reply, even when both lists were empty and nothing
        // changed.
        activity.refreshCover();
    }

    public void onSignAdFailure(SignAdInfoResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSignAdFailure((SignAdInfoResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSignAdSuccess((SignAdInfoResponse) o);
    }

}

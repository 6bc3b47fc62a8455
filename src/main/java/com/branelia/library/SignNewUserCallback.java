/*
 * Handles the user info reply for SignNewActivity1. A successful reply is passed to update on the
 * app-wide current user, the activity then keeps that user as userInfo, and its user section is
 * redrawn.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignNewUserCallback extends HttpCallback {
    final SignNewActivity1 activity;

    SignNewUserCallback(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void handleResponse(HDUserResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            //更新用户信息,然后刷新签到面板数据
            AppState.getInstance().getCurrentUser().update(response.user);
            // The activity is pointed at the same object that getCurrentUser returns, not at
            // response.user itself.
            activity.userInfo = AppState.getInstance().getCurrentUser();
            activity.refreshUserInfo();
        }
    }

    public void handleFailure(HDUserResponse baseResponse, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((HDUserResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((HDUserResponse) o);
    }
}

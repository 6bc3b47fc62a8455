/*
 * Handles the sign-in panel reply for SignNewActivity1. Loading is hidden on both success and
 * failure, and only a successful reply replaces the activity's signInfo and redraws the panel.
 */
package com.branelia.library;

import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignNewSignInfoCallback extends HttpCallback {
    final SignNewActivity1 activity;

    SignNewSignInfoCallback(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void handleResponse(SignInfoResponse response) {
        activity.showLoading(false);
        if(response.isSuccess()){
            //请求签到面板成功
            activity.signInfo = response.signInfo;   //签到面板数据
            activity.refreshSignInfo();
        }
    }

    public void handleFailure(SignInfoResponse baseResponse, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((SignInfoResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((SignInfoResponse) o);
    }
}

/*
 * Handles the reply to submitting a sign-in. On success it broadcasts true to ResultCallback
 * listeners through EventBus and then asks the activity to load the user's info again; failures
 * only hide the loading state.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignNewSubmitCallback extends HttpCallback {
    final SignNewActivity1 activity;

    SignNewSubmitCallback(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse response) {
        activity.showLoading(false);
        // An unsuccessful reply that still arrives also only hides loading; nothing else is shown
        // to the user here.
        if (response.isSuccess()) {
            EventBus.dispatch(ResultCallback.class, true);   //签到成功,刷新签到面板数据
            activity.loadUserInfo();
        }
    }

    public void handleFailure(GyBaseResponse baseResponse, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GyBaseResponse) o);
    }
}

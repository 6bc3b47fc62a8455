/*
 * Handles a login reply for RegisterActivity. onSuccess and onFailed cast the raw object to
 * HDLoginResponse and hand it to the typed methods, and both typed methods clear the loading state
 * first.
 */
package com.branelia.library;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback extends HttpCallback {
    final RegisterActivity activity;
    final String account;
    final String password;

    LoginCallback(RegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    public void onLoginSuccess(HDLoginResponse response) {
        activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }

        // The account and password are copied onto the returned user before onRegisterSuccess, so
        // the activity receives a user that carries its login details. The stats action is
        // reported only after a successful response.
        response.user.loginAccount = account;
        response.user.loginPassword = password;

        activity.onRegisterSuccess(response.user);

        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam129);
    }

    public void onLoginFailure(HDLoginResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onLoginFailure((HDLoginResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onLoginSuccess((HDLoginResponse) o);
    }
}

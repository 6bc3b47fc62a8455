/*
 * HTTP callback for a password login: the untyped onSuccess and onFailed results are cast to
 * HDLoginResponse and routed to the typed handlers. Both paths hide the loading indicator first.
 * Only a reply marked successful stores the typed account and password on the returned user,
 * passes that user to the fragment and reports a password-type login.
 */
package com.branelia.fragment;

import com.branelia.analytics.StatsReporter;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback2 extends HttpCallback {
    final LoginFragment fragment;
    final String account;
    final String password;

    LoginCallback2(LoginFragment fragment, String account, String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    public void handleSuccess(HDLoginResponse response) {
        fragment.showLoading(false);
        // A reply that arrived but is not marked successful only clears the loading state.
        if (response.isSuccess()) {
            response.user.loginAccount = account;
            response.user.loginPassword = password;
            fragment.onLoginSuccess(response.user);
            // The static login type is set before reportLogin is called.
            StatsReporter.loginType = "pw";
            StatsReporter.getInstance().reportLogin(fragment.getParentActivity());
        }
    }

    public void handleFailure(HDLoginResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((HDLoginResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((HDLoginResponse) o);
    }
}

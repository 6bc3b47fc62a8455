/*
 * Handles the login reply after registration and keeps the account and password the request was
 * made with. Loading is hidden on every outcome.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 登录请求回调 RegisterLoginCallback
 */
class RegisterLoginCallback extends HttpCallback<HDLoginResponse> {

    final RegisterFragment fragment;
    final String account;
    final String password;

    RegisterLoginCallback(RegisterFragment fragment, String account, String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(HDLoginResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // On success the credentials are written onto the returned user before onLoginSuccess
            // receives it.
            response.user.loginAccount = account;
            response.user.loginPassword = password;
            fragment.onLoginSuccess(response.user);
        }
    }

    @Override
    public void onFailed(HDLoginResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}

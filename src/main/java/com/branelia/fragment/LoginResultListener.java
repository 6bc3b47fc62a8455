/*
 * Result callback that closes the login fragment with RESULT_CANCELED whenever it is notified; the
 * Boolean it receives is cast but its value is never read.
 */
package com.branelia.fragment;

import android.app.Activity;

import com.branelia.event.ResultCallback;

class LoginResultListener implements ResultCallback {
    final LoginFragment fragment;

    LoginResultListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(Boolean result) {
        fragment.closeSelf(Activity.RESULT_CANCELED);
    }

    @Override
    public void notify(Object o) {
        handleResult((Boolean) o);
    }
}

/*
 * Handles the login reply for LibraryChooseActivity. Either way requesting is cleared. A
 * successful login makes the returned user current, saves app parameters and moves on to
 * loadClasses, while a rejected or failed login shows the visitor login dialog.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback2 extends HttpCallback {
    final LibraryChooseActivity activity;

    LoginCallback2(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * 收到应答处理
     */
    public void onLoginSuccess(HDLoginResponse response) {
        // Starts true so the finally block hides the loading indicator for a rejected reply or any
        // exception; only the success path clears it, leaving the indicator up for loadClasses,
        // whose callback hides it.
        boolean error = true;
        activity.requesting = false;
        try {
            if (response.isSuccess()) {
                AppState.getInstance().setPreviousUser(response.user);
                AppState.getInstance().switchUser(response.user);
                AppState.getInstance().saveAppParams();
                error = false;
                activity.loadClasses();
            } else {
                activity.showVisitorLoginDialog();
            }
        } finally {
            if (error) {
                activity.showLoading(false);
            }
        }
    }

    ;

    /**
     * 请求失败处理
     */
    public void onLoginFailed(HDLoginResponse response, Throwable e) {
        activity.showLoading(false);
        activity.requesting = false;
        activity.showVisitorLoginDialog();
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        onLoginFailed((HDLoginResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onLoginSuccess((HDLoginResponse) response);
    }
}

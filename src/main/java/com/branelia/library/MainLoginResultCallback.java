/*
 * Applies a login result to the main activity and clears loggingIn on every path. Success records
 * the user as previous and current, saves the app params and forces a home refresh. A failed
 * response or a request error shows the login error.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class MainLoginResultCallback extends HttpCallback<HDLoginResponse> {
    final MainActivity activity;

    MainLoginResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleLoginResult(HDLoginResponse data) {
        // Starts as true, so an exception in the success branch still hides the loading state
        // through the finally block.
        boolean error = true;
        this.activity.loggingIn = false;
        try {
            if (data.isSuccess()) {
                AppState.getInstance().setPreviousUser(data.user);
                AppState.getInstance().switchUser(data.user);
                AppState.getInstance().saveAppParams();
                error = false;
                MainActivity.refreshHome(this.activity, true);
            } else {
                this.activity.showLoginError();
            }
        } finally {
            // The home refresh manages the loading state itself once started.
            if (error) {
                this.activity.showLoading(false);
            }
        }
    }

    public void handleLoginError(HDLoginResponse data, Throwable t) {
        this.activity.showLoading(false);
        this.activity.loggingIn = false;
        this.activity.showLoginError();
    }

    @Override
    public void onFailed(HDLoginResponse data, Throwable t) {
        handleLoginError(data, t);
    }

    @Override
    public void onSuccess(HDLoginResponse data) {
        handleLoginResult(data);
    }
}

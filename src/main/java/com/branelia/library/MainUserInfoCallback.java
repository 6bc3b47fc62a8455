/*
 * Refreshes the current user from a user-info response. On success it updates the stored current
 * user with the returned data and binds that data to the main activity. Failures do nothing, not
 * even hide a loading state.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class MainUserInfoCallback extends HttpCallback<HDUserResponse> {
    final MainActivity activity;

    MainUserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleUserResponse(HDUserResponse data) {
        if (data.isSuccessWithoutToast()) {
            // Requires a current user to be present in AppState.
            AppState.getInstance().getCurrentUser().update(data.user);
            MainActivity.bindCurrentUser(this.activity, data.user);
        }
    }

    public void handleUserError(HDUserResponse data, Throwable t) {
    }

    @Override
    public void onFailed(HDUserResponse data, Throwable t) {
        handleUserError(data, t);
    }

    @Override
    public void onSuccess(HDUserResponse data) {
        handleUserResponse(data);
    }
}

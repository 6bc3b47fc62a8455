/*
 * Refreshes the signed-in user from a user-info reply and redraws the user section of
 * SignNewActivity.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class UserInfoCallback extends HttpCallback {
    final SignNewActivity activity;

    UserInfoCallback(SignNewActivity activity) {
        this.activity = activity;
    }

    public void onUserSuccess(HDUserResponse response) {
        activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }

        // The reply is merged into the shared current user through update. userInfo then points at
        // that shared AppState object rather than at the reply's user, so the activity and
        // AppState read the same data.
        AppState.getInstance().getCurrentUser().update(response.user);
        activity.userInfo = AppState.getInstance().getCurrentUser();
        activity.refreshUserInfo();
    }

    public void onUserFailure(HDUserResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onUserFailure((HDUserResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onUserSuccess((HDUserResponse) o);
    }
}

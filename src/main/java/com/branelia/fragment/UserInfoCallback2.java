/*
 * Handles the user info reply for the speaking fragment: loading is hidden on every outcome, and
 * only a successful reply while the fragment is active updates the current user, rank and medal.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class UserInfoCallback2 extends HttpCallback {
    final SpeakPartFragment fragment;

    UserInfoCallback2(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    public void onUserLoaded(HDUserResponse hduserresponse) {
        fragment.showLoading(false);
        if (fragment.isFragmentActive() && hduserresponse.isSuccessWithoutToast()) {
            AppState.getInstance().getCurrentUser().update(hduserresponse.user);
            // When childrenList has entries, the rank comes from the first child
            // only.
            if (!hduserresponse.childrenList.isEmpty()) {
                fragment.militaryRankModel = hduserresponse.childrenList.get(0).militaryRankModel;
            }
            // refreshMedal runs even when childrenList is empty, then using the rank the fragment
            // already holds.
            fragment.refreshMedal();
        }
    }

    public void onUserFailed(HDUserResponse hduserresponse, Throwable throwable) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object obj, Throwable throwable) {
        onUserFailed((HDUserResponse) obj, throwable);
    }

    @Override
    public void onSuccess(Object obj) {
        onUserLoaded((HDUserResponse) obj);
    }
}

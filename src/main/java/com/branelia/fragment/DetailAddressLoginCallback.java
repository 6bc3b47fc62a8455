/*
 * Handles the save-address response. The loading indicator is hidden on both paths, and onSuccess
 * always ends with closeSelf(RESULT_OK), even when response.isSuccess() is false. onFailed leaves
 * the form open.
 */
package com.branelia.fragment;

import android.app.Activity;

import com.branelia.AppState;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The local user, and the personal info the form was opened from, are updated before the result
 * event is posted.
 */
class DetailAddressLoginCallback extends HttpCallback<HDLoginResponse> {
    final DetailAddressFragment fragment;

    DetailAddressLoginCallback(DetailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(HDLoginResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onSuccess(HDLoginResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            AppState.getInstance().getCurrentUser().update(response.user);
            // The new address is pushed back only to a PersonalInfoFragment target; any other
            // target, or none, is skipped.
            if (fragment.getTargetFragment() instanceof PersonalInfoFragment) {
                ((PersonalInfoFragment) fragment.getTargetFragment()).setAddress(AppState.getInstance().getCurrentUser());
            }
            EventBus.post(ResultCallback.class, true);
        }
        fragment.closeSelf(Activity.RESULT_OK);
    }
}

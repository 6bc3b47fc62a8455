/*
 * Handles the reply to submitting a chosen work. The loading state is cleared on any outcome, and
 * a successful response returns RESULT_OK to the caller and closes SelectWorkActivity.
 */
package com.branelia.library;

import android.app.Activity;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SelectWorkSubmitCallback extends HttpCallback {
    final SelectWorkActivity activity;

    SelectWorkSubmitCallback(SelectWorkActivity activity) {
        this.activity = activity;
    }

    public void onSelectWorkSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }

        // setResult has to come before finish for the result to reach the activity that started
        // this one.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void onSelectWorkFailure(GyBaseResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSelectWorkFailure((GyBaseResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSelectWorkSuccess((GyBaseResponse) o);
    }
}

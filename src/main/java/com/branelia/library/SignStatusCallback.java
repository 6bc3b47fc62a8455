/*
 * Handles the reply to a sign-in. Both paths clear the loading state, and a successful response
 * sets the ResultCallback entry on EventBus to true and then reloads the recommended books.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignStatusCallback extends HttpCallback {
    final SignNewActivity activity;

    SignStatusCallback(SignNewActivity activity) {
        this.activity = activity;
    }

    public void onSignSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        // An unsuccessful reply skips both the flag and the reload.
        if (!response.isSuccess()) {
            return;
        }

        EventBus.put(ResultCallback.class, true);
        activity.loadRecommendBooks();
    }

    public void onSignFailure(GyBaseResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSignFailure((GyBaseResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSignSuccess((GyBaseResponse) o);
    }
}

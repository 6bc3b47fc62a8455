/*
 * Loads the scene list into SignNewActivity and then redraws the hot recommendations. The loading
 * state is cleared on every reply.
 */
package com.branelia.library;

import com.branelia.network.response.ScenesResponse;
import com.cyrerex.lib.http.HttpCallback;

class ScenesCallback extends HttpCallback {
    final SignNewActivity activity;

    ScenesCallback(SignNewActivity activity) {
        this.activity = activity;
    }

    public void onScenesSuccess(ScenesResponse response) {
        activity.showLoading(false);
        // A failed reply, or a null or empty list, keeps the previous scenes and skips the redraw,
        // so the scene click listeners keep reading whatever list was there before.
        if (!response.isSuccess() || response.scenes == null || response.scenes.size() <= 0) {
            return;
        }

        activity.scenes = response.scenes;

        activity.refreshHotRecommend();
    }

    public void onScenesFailure(ScenesResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onScenesFailure((ScenesResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onScenesSuccess((ScenesResponse) o);
    }
}

/*
 * Handles the reply to creating a group. A successful reply shows a toast, posts true under
 * EventListener and closes the screen.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.EventListener;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A created group shows up once the group list reloads; the screen then closes.
 */
class CreateGroupCallback extends HttpCallback<GyBaseResponse> {
    final CreateGroupActivity activity;

    CreateGroupCallback(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        // Loading is hidden before the check, so a rejected reply leaves the form open, without a
        // spinner, for another try.
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.showToast(R.string.group_create_success);
            EventBus.post(EventListener.class, true);
            activity.finish();
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        // A failed request only hides loading, and the form stays as it was filled in.
        activity.showLoading(false);
    }
}

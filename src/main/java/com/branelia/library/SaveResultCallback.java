/*
 * Handles the reply to a save from SelectWorkActivity. Both outcomes clear the loading state, and
 * only a successful response sets the ResultListener and ReportFlag entries on EventBus to true
 * and closes the screen.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.ReportFlag;
import com.branelia.event.ResultListener;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SaveResultCallback extends HttpCallback {
    final SelectWorkActivity activity;

    SaveResultCallback(SelectWorkActivity activity) {
        this.activity = activity;
    }

    public void onSaveSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        // An unsuccessful response sets no flags and leaves the screen open.
        if (!response.isSuccess()) {
            return;
        }

        EventBus.put(ResultListener.class, true);
        EventBus.put(ReportFlag.class, true);
        activity.finish();
    }

    public void onSaveFailure(GyBaseResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSaveFailure((GyBaseResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSaveSuccess((GyBaseResponse) o);
    }
}

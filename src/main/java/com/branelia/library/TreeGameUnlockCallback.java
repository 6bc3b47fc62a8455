/*
 * Handles the unlock reply for the tree game. On success it runs the activity's onUnlockSuccess
 * and broadcasts true to DataObserver listeners. Error code 403 opens a buy dialog whose path ends
 * in a new unlock request, and any other outcome only hides loading.
 */
package com.branelia.library;

import com.branelia.event.DataObserver;
import com.branelia.event.EventBus;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AlertDialogHelper;
import com.cyrerex.lib.http.HttpCallback;

class TreeGameUnlockCallback extends HttpCallback {
    final TreeGameBaseActivity activity;

    TreeGameUnlockCallback(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse baseResponse) {
        activity.showLoading(false);
        if (baseResponse.isSuccess()) {
            activity.onUnlockSuccess();
            EventBus.dispatch(DataObserver.class, true);
        } else if (baseResponse.errorCode == 403) {
            // The dialog's listener holds this callback so that the buy flow can reach the
            // activity later through it.
            AlertDialogHelper.showBuyDialog(activity, new TreeGameBuyClickListener(this));
        }
    }

    public void handleFailure(GyBaseResponse baseResponse, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GyBaseResponse) o);
    }

}

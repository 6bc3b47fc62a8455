/*
 * Applies the reply to a stage-pass update for the watch screen, with the type given at
 * construction choosing the stage: 1 listen, 2 watch, 4 play. On success the matching pass flag is
 * set, tab icons are refreshed and showFirstHint runs. Any other type, such as 3, sets no flag but
 * still refreshes. Failures only call showLoading(false).
 */
package com.branelia.library;

import com.branelia.network.response.UpdatePassResponse;
import com.cyrerex.lib.http.HttpCallback;

class WatchTvUpdatePassCallback extends HttpCallback {
    final WatchTvActivity activity;
    final int type;

    WatchTvUpdatePassCallback(WatchTvActivity a, int t) {
        activity = a;
        type = t;
    }

    public void handleUpdatePass(UpdatePassResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            switch (type) {
                case 1:
                    WatchTvActivity.setListenPassOf(activity, true);
                    break;
                case 2:
                    WatchTvActivity.setWatchPassOf(activity, true);
                    break;
                // For type 4, isCompleted is true only when finishLastGame is 1, and only then
                // does curTypeId take nextTypeID; both are set before showFinishPopup runs.
                case 4:
                    activity.isCompleted = (response.finishLastGame == 1);
                    WatchTvActivity.setPlayPassOf(activity, true);
                    if (activity.isCompleted) {
                        activity.curTypeId = response.nextTypeID;
                    }
                    activity.showFinishPopup();
                    break;
            }
            activity.refreshTabIcons();
            activity.showFirstHint();
        }
    }

    public void handleUpdatePassError(UpdatePassResponse response, Throwable error) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        handleUpdatePassError((UpdatePassResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleUpdatePass((UpdatePassResponse) response);
    }
}

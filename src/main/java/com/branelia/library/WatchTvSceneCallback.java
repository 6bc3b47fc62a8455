/*
 * Handles the scene info reply before a scene is opened. A scene priced above zero goes through
 * the unlock popup from WatchTvActivity.showUnlockPopup, and any other successful reply opens the
 * saved intent straight away. Failures and unsuccessful replies only hide loading.
 */
package com.branelia.library;

import android.content.Intent;

import com.branelia.fragment.ReadRecordFragment;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class WatchTvSceneCallback extends HttpCallback {
    final BaseFragmentActivity activity;
    final Intent intent;

    WatchTvSceneCallback(BaseFragmentActivity basefragmentactivity, Intent intent1) {
        this.activity = basefragmentactivity;
        this.intent = intent1;
    }

    public void handleResponse(HDSceneInfoResponse hdsceneinforesponse) {
        activity.showLoading(false);
        if (hdsceneinforesponse.isSuccess()) {
            HDSceneInfoModel hdsceneinfomodel = hdsceneinforesponse.getSceneInfoModel();
            // A price of 0 or less skips the popup and starts the activity at once. A price of 20
            // shows the popup, and nothing is started here.
            if (hdsceneinfomodel.price > 0) {
                WatchTvActivity.showUnlockPopup(activity, intent, hdsceneinfomodel);
                return;
            }
            // Opened with ReadRecordFragment.requestCode and no transition direction.
            ViewEffectUtils.startActivityWithAnimation(activity, intent,
                    ReadRecordFragment.requestCode, Direction.NONE);
        }
    }

    public void handleFailure(HDSceneInfoResponse hdsceneinforesponse, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((HDSceneInfoResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((HDSceneInfoResponse) o);
    }
}

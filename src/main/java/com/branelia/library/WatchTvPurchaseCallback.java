/*
 * Handles the reply to a scene purchase. On success it reports the buy twice to StatsReporter,
 * lowers the current user's guaMoney by the price without going below zero, broadcasts true to
 * ResultCallback and BooleanEventListener listeners, and opens the scene through the saved intent.
 * Error code 403 opens a buy dialog whose path calls WatchTvActivity.purchaseScene again with the
 * same activity, intent and model. Other outcomes only hide loading.
 */
package com.branelia.library;

import android.content.Intent;

import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.fragment.ReadRecordFragment;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.analytics.StatsReporter;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class WatchTvPurchaseCallback extends HttpCallback {
    final BaseFragmentActivity activity;
    final HDSceneInfoModel model;
    final Intent intent;

    WatchTvPurchaseCallback(BaseFragmentActivity basefragmentactivity,
                            HDSceneInfoModel hdsceneinfomodel, Intent intent1) {
        this.activity = basefragmentactivity;
        this.model = hdsceneinfomodel;
        this.intent = intent1;
    }

    public void handleResponse(GyBaseResponse baseResponse) {
        activity.showLoading(false);
        if (baseResponse.isSuccess()) {
            // Underscores in the title become hyphens, so a title "a_b" is reported as "a-b".
            String s = model.title.replace("_", "-");
            StatsReporter.getInstance().reportBuy(activity, s);
            // The second report uses the same hyphenated title behind a fixed prefix that ends in
            // an underscore, and that prefix is what tells the two events apart.
            s = (new StringBuilder()).append("\u6765\u81ea\u64ad\u653e\u65f6\u7684\u6821\u9a8c_").append(model.title.replace("_", "-")).toString();
            StatsReporter.getInstance().reportBuy(activity, s);
            HDUserModel hduserutil = AppState.getInstance().getCurrentUser();
            // With guaMoney 30 and price 50 the result is -20, which is clamped to 0; with 80 and
            // 50 the result is 30.
            hduserutil.guaMoney = hduserutil.guaMoney - model.price;
            if (hduserutil.guaMoney < 0) {
                hduserutil.guaMoney = 0;
            }
            EventBus.dispatch(ResultCallback.class, true);
            EventBus.dispatch(BooleanEventListener.class, true);
            // The scene opens with ReadRecordFragment.requestCode and no transition direction, the
            // same way WatchTvSceneCallback opens a free scene.
            ViewEffectUtils.startActivityWithAnimation(activity, intent,
                    ReadRecordFragment.requestCode, Direction.NONE);
            return;
        }
        if (baseResponse.errorCode == 403) {
            AlertDialogHelper.showBuyDialog(activity, new WatchTvPurchaseBuyListener(this));
            return;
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

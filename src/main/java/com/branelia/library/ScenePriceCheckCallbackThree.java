/*
 * Processes the scene info reply that chooses between an unlock popup and a direct launch of the
 * prepared intent. The raw reply from onSuccess or onFailed is cast to HDSceneInfoResponse before
 * the typed handlers run. Each handler first calls showLoading(false) on the stored context, so
 * that context has to be a BaseFragmentActivity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class ScenePriceCheckCallbackThree extends HttpCallback {
    final Context context;
    final Intent intent;

    ScenePriceCheckCallbackThree(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void handleSceneInfo(HDSceneInfoResponse response) {
        ((BaseFragmentActivity) context).showLoading(false);
        if (response.isSuccess()) {
            HDSceneInfoModel model = response.getSceneInfoModel();
            // A price of 5 shows the unlock popup with the intent and model, while a price of 0 or
            // below launches the intent directly. An unsuccessful reply does nothing after the
            // loading call.
            if (model.price > 0) {
                WatchTvActivity.showUnlockPopup((BaseFragmentActivity) context, intent, model);
            } else {
                ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.NONE);
            }
        }
    }

    public void handleSceneInfoError(HDSceneInfoResponse response, Throwable error) {
        ((BaseFragmentActivity) context).showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        handleSceneInfoError((HDSceneInfoResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleSceneInfo((HDSceneInfoResponse) response);
    }
}

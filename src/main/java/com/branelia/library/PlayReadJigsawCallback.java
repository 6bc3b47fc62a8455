/*
 * Handles the reply to the jigsaw request made for one JigsawModel. On success it marks the card
 * as owned both in preferences and on the model, posts the update-flag and card events, then shows
 * the card. On failure the model's isHave is reset to 0. Both paths hide the loading indicator.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.event.JigsawCardEvent;
import com.branelia.event.UpdateFlagEvent;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class PlayReadJigsawCallback extends HttpCallback<GyBaseResponse> {
    final PlayReadActivity activity;
    final String prefKey;
    final JigsawModel model;

    PlayReadJigsawCallback(PlayReadActivity activity, String prefKey, JigsawModel model) {
        this.activity = activity;
        this.prefKey = prefKey;
        this.model = model;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey2(prefKey), true);
            // isHave is set before the events are posted, so listeners that read this model see it
            // as owned.
            model.isHave = 1;
            EventBus.post(UpdateFlagEvent.class, true);
            EventBus.post(JigsawCardEvent.class, model.jigsawCardId);
            activity.showJigsaw(model);
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
        model.isHave = 0;
    }
}

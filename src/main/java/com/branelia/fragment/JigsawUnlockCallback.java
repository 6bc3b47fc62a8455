/*
 * Handles the reply to a jigsaw card unlock. Success records the unlock in shared preferences
 * under a key built from sessionKey, marks the jigsaw as owned, posts an update-flag event and the
 * card id, and then shows the win screen. Failure marks the jigsaw as not owned. Both paths hide
 * the loading indicator first.
 */
package com.branelia.fragment;

import com.branelia.event.EventBus;
import com.branelia.event.JigsawCardEvent;
import com.branelia.event.UpdateFlagEvent;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class JigsawUnlockCallback extends HttpCallback {
    final SpeakPartFragment fragment;
    final String sessionKey;
    final JigsawModel jigsaw;

    JigsawUnlockCallback(SpeakPartFragment fragment, String sessionKey,
            JigsawModel jigsaw) {
        super();
        this.fragment = fragment;
        this.sessionKey = sessionKey;
        this.jigsaw = jigsaw;
    }

    public void onUnlockSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        // A reply that arrives but is not successful only hides loading and leaves isHave as it
        // was.
        if (response.isSuccess()) {
            SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey2(sessionKey), true);
            // isHave uses 1 for owned, and the failure path sets 0.
            jigsaw.isHave = 1;
            EventBus.post(UpdateFlagEvent.class, Boolean.valueOf(true));
            EventBus.post(JigsawCardEvent.class, jigsaw.jigsawCardId);
            fragment.showJigsawWinFragment(jigsaw);
        }
    }

    public void onUnlockFailed(GyBaseResponse response, Throwable t) {
        fragment.showLoading(false);
        jigsaw.isHave = 0;
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        onUnlockFailed((GyBaseResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        onUnlockSuccess((GyBaseResponse) result);
    }
}

/*
 * Marks a jigsaw card as owned in the loaded scene when notified with its card id.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.listener.JigsawCardNotifyListener;
import com.branelia.network.model.JigsawModel;

class WatchTvJigsawCardListener implements JigsawCardNotifyListener {
    final WatchTvActivity activity;

    WatchTvJigsawCardListener(WatchTvActivity a) {
        activity = a;
    }

    public void markCardHave(String cardId) {
        // Only the first model with an equal card id gets isHave = 1; TextUtils.equals treats two
        // nulls as equal, and no match changes nothing.
        for (JigsawModel j : activity.sceneResponse.jigsawinfoModel.jigsawModels) {
            if (TextUtils.equals(j.jigsawCardId, cardId)) {
                j.isHave = 1;
                break;
            }
        }
    }

    @Override
    public void notify(Object cardId) {
        markCardHave((String) cardId);
    }
}

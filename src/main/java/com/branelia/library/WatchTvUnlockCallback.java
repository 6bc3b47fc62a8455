/*
 * Runs when the unlock popup's unlock action fires for a priced scene. If the current user's
 * guaMoney covers the price, it starts the purchase and reports actionParam54 with the scene
 * title. Otherwise it opens a buy dialog whose result tries the purchase again.
 */
package com.branelia.library;

import android.content.Intent;

import com.branelia.AppState;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class WatchTvUnlockCallback implements UnlockPopupwindow.UnlockCallBack {
    final HDSceneInfoModel model;
    final BaseFragmentActivity activity;
    final Intent intent;

    WatchTvUnlockCallback(HDSceneInfoModel hdsceneinfomodel, BaseFragmentActivity basefragmentactivity, Intent intent1) {
        this.model = hdsceneinfomodel;
        this.activity = basefragmentactivity;
        this.intent = intent1;
    }

    public void unlock() {
        // An equal balance is enough: guaMoney 50 and price 50 goes ahead with the purchase, while
        // 49 and 50 shows the buy dialog.
        if (AppState.getInstance().getCurrentUser().guaMoney.intValue() >= model.price) {
            WatchTvActivity.purchaseScene(activity, intent, model);
            StatsReporter.getInstance().reportAction(StatsKeys.actionParam54, model.title);
            return;
        } else {
            AlertDialogHelper.showBuyDialog(activity, new WatchTvBuyClickListener(this));
            return;
        }
    }
}

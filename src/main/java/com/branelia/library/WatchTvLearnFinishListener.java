/*
 * Handles a click in the learn-finish popup: whatever button index arrives, the watch screen goes
 * back.
 */
package com.branelia.library;

import com.branelia.widget.LearnFinishPopupwindow.ClickCallBack;

class WatchTvLearnFinishListener implements ClickCallBack {
    final WatchTvActivity activity;

    WatchTvLearnFinishListener(WatchTvActivity a) {
        activity = a;
    }

    @Override
    public void doAction(int which) {
        activity.onBackPressed();
    }

}

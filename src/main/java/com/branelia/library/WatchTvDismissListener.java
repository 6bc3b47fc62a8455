/*
 * When a popup closes, switches the watch screen to the tab index captured when the listener was
 * created.
 */
package com.branelia.library;

import android.widget.PopupWindow;

/**
 * 弹窗消失回调
 */
class WatchTvDismissListener implements PopupWindow.OnDismissListener {
    final WatchTvActivity activity;
    final int tab;

    WatchTvDismissListener(WatchTvActivity a, int position) {
        activity = a;
        tab = position;
    }

    @Override
    public void onDismiss() {
        activity.switchTab(tab);
    }
}

/*
 * When the unlock popup is dismissed, refreshes the page only if the activity it was built with is
 * a NewMainActivity; for any other activity, dismissal does nothing.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;
import com.cyrerex.lib.ui.BaseFragmentActivity;

final class MainDismissCallback implements UnlockPopupwindow.DismissCallBack {

    final BaseFragmentActivity activity;

    MainDismissCallback(BaseFragmentActivity basefragmentactivity) {
        this.activity = basefragmentactivity;
    }

    @Override
    public void dismiss() {
        if (activity instanceof NewMainActivity)
            ((NewMainActivity) activity).refreshPage();   //刷新页面
    }
}

/*
 * Click handler that asks the TreeGameBaseActivity it was built with to request the unlock again.
 */
package com.branelia.library;

import android.view.View;

class TreeGameRetryListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameRetryListener(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.requestUnlock();
    }
}

package com.branelia.library;

import android.view.View;

class TreeGameRetryListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameRetryListener(TreeGameBaseActivity activity1) {
        this.activity = activity1;
    }

    public void onClick(View view) {
        // Retries by sending the unlock request again from the start.
        activity.requestUnlock();
    }
}

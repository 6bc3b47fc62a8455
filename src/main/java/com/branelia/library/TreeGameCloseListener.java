package com.branelia.library;

import android.view.View;

class TreeGameCloseListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameCloseListener(TreeGameBaseActivity activity1) {
        this.activity = activity1;
    }

    public void onClick(View view) {
        // Finishes the game screen directly, without a confirmation step.
        activity.finish();
    }
}

/*
 * Click handler that finishes the TreeGameBaseActivity it was built with, leaving the game screen.
 */
package com.branelia.library;

import android.view.View;

class TreeGameCloseListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameCloseListener(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}

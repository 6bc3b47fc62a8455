/*
 * Click handler that asks the TreeGameBaseActivity it was built with to show its hint.
 */
package com.branelia.library;

import android.view.View;

class TreeGameHintListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameHintListener(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showHint();
    }

}

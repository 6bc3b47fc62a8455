package com.branelia.library;

import android.view.View;

class TreeGameHintListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameHintListener(TreeGameBaseActivity activity1) {
        this.activity = activity1;
    }

    public void onClick(View view) {
        // Only delegates; the hint logic belongs to the activity.
        activity.showHint();
    }

}

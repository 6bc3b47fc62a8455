/*
 * Closes RankActivity when the attached view is clicked.
 */
package com.branelia.library;

import android.view.View;

class RankCloseListener implements View.OnClickListener {
    final RankActivity activity;

    RankCloseListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

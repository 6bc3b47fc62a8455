/*
 * Opens the invited child's space from RecommendChilerenActivity, but only when an inviteModel has
 * been loaded and its type is 1; in any other state the click does nothing.
 */
package com.branelia.library;

import android.view.View;

class ChildSpaceClickListener implements android.view.View.OnClickListener {
    final RecommendChilerenActivity activity;

    ChildSpaceClickListener(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void onClick(View view) {
        if (activity.inviteModel == null || activity.inviteModel.type != 1) {
            return;
        }
        ChildrenSpaceActivity.start(activity, false, Long.valueOf(activity.inviteModel.inviteid).longValue());
    }
}

/*
 * Closes RecommendChilerenActivity when its close view is clicked, by finishing the activity and
 * doing nothing else.
 */
package com.branelia.library;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final RecommendChilerenActivity activity;

    CloseClickListener(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}

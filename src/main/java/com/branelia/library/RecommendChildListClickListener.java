/*
 * Opens the full recommended-children list with allChildren, which holds every child from the
 * response, not just the first eight shown in the grid.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.RecommendChildListActivity;

class RecommendChildListClickListener implements android.view.View.OnClickListener {
    final RecommendChilerenActivity activity;

    RecommendChildListClickListener(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void onClick(View view) {
        RecommendChildListActivity.start(activity, activity.allChildren);
    }
}

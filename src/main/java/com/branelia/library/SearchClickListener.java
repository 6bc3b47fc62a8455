/*
 * Search button handler for LibiaryActivity that reports an analytics action and then opens
 * BookSearchActivity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class SearchClickListener implements View.OnClickListener{

    final LibiaryActivity activity;

    SearchClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Uses the same action key as the all-story search button.
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam156);
        BookSearchActivity.start(activity);
    }

}

/*
 * Opens the learning rank screen for a whole week, passing the model's monday and sunday values as
 * the bounds of the range. The adapter's context is used to start it.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.LearnWeekRankActivity;
import com.branelia.network.model.LearnweekModel;

class LearnWeekRangeClickListener implements View.OnClickListener {
    private final LearnWeekAdapter adapter;
    private final LearnweekModel model;

    LearnWeekRangeClickListener(LearnWeekAdapter learnWeekAdapter, LearnweekModel model) {
        adapter = learnWeekAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        LearnWeekRankActivity.startForRange(adapter.context, model.monday, model.sunday);
    }
}

/*
 * Opens the weekly learning rank screen for the single day held by the tapped entry's model. The
 * adapter's context is used to start it.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.LearnWeekRankActivity;
import com.branelia.network.model.LearnweekModel;

class LearnWeekDayClickListener implements View.OnClickListener {
    private final LearnWeekAdapter adapter;
    private final LearnweekModel model;

    LearnWeekDayClickListener(LearnWeekAdapter learnWeekAdapter, LearnweekModel model) {
        adapter = learnWeekAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        LearnWeekRankActivity.start(adapter.context, model.day);
    }
}

/*
 * Requests the ranking again, for the same day or week, when the failure view is tapped.
 */
package com.branelia.library;

import android.view.View;

class LearnWeekRankRetryListener implements View.OnClickListener {
	final LearnWeekRankActivity activity;

	LearnWeekRankRetryListener(LearnWeekRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadRank();
	}
}

/*
 * Finishes the ranking activity when its title bar back button is tapped.
 */
package com.branelia.library;

import android.view.View;

class LearnWeekRankCloseListener implements View.OnClickListener {
	final LearnWeekRankActivity activity;

	LearnWeekRankCloseListener(LearnWeekRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

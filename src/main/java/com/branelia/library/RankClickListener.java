/*
 * Click listener that reports the click under actionParam47 and then launches RankActivity from
 * the activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class RankClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	RankClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam47);
		RankActivity.launch(activity);
	}
}

/*
 * Click listener that reports the click under actionParam63 and then opens MedalActivity from the
 * activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class MedalClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	MedalClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam63);
		MedalActivity.start(activity);
	}
}

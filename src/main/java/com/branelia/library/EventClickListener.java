/*
 * Click listener that reports the click under actionParam62 and then shows the frog event fragment
 * on the activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class EventClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	EventClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam62);
		activity.showFrogEventFragment();
	}
}

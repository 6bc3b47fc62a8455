/*
 * Click listener that launches MooerService, reports the click under actionParam7, and then
 * launches ParentModeActivity, in that order.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.service.MooerService;

class ParentModeClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	ParentModeClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		MooerService.launch(activity);
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam7);
		ParentModeActivity.launch(activity);
	}
}

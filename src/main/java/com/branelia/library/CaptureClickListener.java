/*
 * Click listener that opens GyCaptureActivity and then reports the click to StatsReporter under
 * actionParam134; the report is sent after the start request.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.GyCaptureActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class CaptureClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	CaptureClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.startActivity(GyCaptureActivity.class);
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam134);
	}
}

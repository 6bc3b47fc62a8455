/*
 * Click handler that reports the voice-record action to StatsReporter and then calls
 * stopVoiceRecord on the work detail activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class WorkDetailEditListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkDetailEditListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.workVoiceRecord);
		activity.stopVoiceRecord();
	}

}

/*
 * Reports a stats action, then opens ConvertGuaBiActivity with the default child's endurancecount.
 * The count is parsed from its string form, so that string must hold a decimal integer or
 * Integer.parseInt throws.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class ParentModeConvertClickListener implements View.OnClickListener {
	final ParentModeActivity activity;

	ParentModeConvertClickListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam92);
		int gbCount = Integer.parseInt(AppState.getInstance().getCurrentUser().getDefaultChildren().endurancecount);
		ConvertGuaBiActivity.start(activity, gbCount);
	}
}

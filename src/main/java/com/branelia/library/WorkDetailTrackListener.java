/*
 * Click handler that reports the comment-input action to StatsReporter and then opens the comment
 * input through showCommentInput(true).
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class WorkDetailTrackListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkDetailTrackListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.workCommentInput);
		activity.showCommentInput(true);
	}

}

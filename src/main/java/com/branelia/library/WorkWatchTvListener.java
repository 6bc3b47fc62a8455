/*
 * Opens the watch-TV screen for the work's scene and lesson, then reports the action to
 * StatsReporter with the child's name.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.WorksModel;

class WorkWatchTvListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkWatchTvListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// workInfo is read here without a null check, so this click must only be reachable after
		// work info has loaded.
		WorksModel worksModel = activity.workInfo.worksModel;
		WatchTvActivity.launchFromLesson(activity, worksModel.sceneTitle, worksModel.sceneId, 2, true, worksModel.lessonId);
		StatsReporter.getInstance().reportAction(StatsKeys.workWatchTv, String.valueOf(activity.workInfo.childrenModel.getChildrenName()));
	}

}

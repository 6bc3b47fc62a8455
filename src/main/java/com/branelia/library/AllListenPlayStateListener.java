/*
 * Cycles the all-listen play mode through 0, 1 and 2 on each button click, reports a distinct
 * stats key for each new mode, then redraws the buttons via updateButtons.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

/**
 *  播放状态
 * 
 */
class AllListenPlayStateListener implements OnClickListener {

	final AllListenActivity activity;

	AllListenPlayStateListener(AllListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 播放模式依次切换 0 -> 1 -> 2 -> 0
		switch (activity.playMode) {
		case 0:
			activity.playMode = 1;
			StatsReporter.getInstance().reportActionType(StatsKeys.actionParam146);
			break;
		case 1:
			activity.playMode = 2;
			StatsReporter.getInstance().reportActionType(StatsKeys.actionParam144);
			break;
		case 2:
			activity.playMode = 0;
			StatsReporter.getInstance().reportActionType(StatsKeys.actionParam145);
			break;
		}
		// A playMode outside 0 to 2 matches no case and is left unchanged, but the buttons are
		// still refreshed.
		activity.updateButtons();
	}
}

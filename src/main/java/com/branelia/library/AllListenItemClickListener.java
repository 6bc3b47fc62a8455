/*
 * Handles a tap on a row of the listen-all list: it logs the tap, then advances, resumes or starts
 * playback depending on the row's state. It reads and writes the activity's radioList,
 * currentModel, currentIndex and playCount directly, so these fields are shared with the
 * activity's playback methods.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.manager.LessonCacheManager;

/**
 *  选中listView事件
 * 
 */
class AllListenItemClickListener implements OnItemClickListener {

	final AllListenActivity activity;

	AllListenItemClickListener(AllListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StatsReporter.getInstance().reportAction(StatsKeys.actionParam143, activity.radioList.get(position).filename);
		// 判断当前选中的是否是在播放中
		if (activity.radioList.get(position).isPlaying) {
			activity.playNext();
		} else {
			// currentModel is set before the index check so that both resumePlay and startPlay act
			// on the tapped row.
			activity.currentModel = activity.radioList.get(position);
			// 判断是否第一次播放
			if (activity.currentIndex == position) {
				activity.resumePlay();
			} else {
				// Updated before startPlay, so a later tap on this same row resumes instead of
				// restarting.
				activity.currentIndex = position;
				// Both reports build the name as getPathLevel2() + "_" + radoiname, e.g. level
				// "L2" and name "abc" give "L2_abc", and pass the duration twice.
				StatsReporter.getInstance().reportListView(activity,
						LessonCacheManager.getInstance().getPathLevel2() + "_" + activity.currentModel.radoiname, "" + activity.currentModel.duration,
						"" + activity.currentModel.duration, "" + activity.playCount);
				StatsReporter.getInstance().reportActionDetail(StatsKeys.actionParam150,
						LessonCacheManager.getInstance().getPathLevel2() + "_" + activity.currentModel.radoiname, "" + activity.currentModel.duration,
						"" + activity.currentModel.duration, "" + activity.playCount);
				activity.startPlay();
			}
		}
	}
}

/*
 * Handles taps on the day-record list: the summary rows at positions 0 to 2 do nothing, and a
 * record row stores a flag for its scene in shared preferences and then launches WatchTvActivity
 * with that record's scene title, id, version and lesson.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDStudyRecordModel;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class RecordMonthItemClickListener implements View.OnClickListener {
	final RecordMonthAdapter adapter;
	final int position;

	RecordMonthItemClickListener(RecordMonthAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position < 3)
			return;
		if (adapter.fragment.dayRecordResponse.recordModels == null
				|| adapter.fragment.dayRecordResponse.recordModels.size() <= 0)
			return;

		// Position 3 maps to the first record, the same offset RecordMonthAdapter uses.
		HDStudyRecordModel model = adapter.fragment.dayRecordResponse.recordModels
				.get(position - 3);
		SharedPreferencesUtils.putInt("wsp_1type_" + model.sceneId, 1);
		WatchTvActivity.launchFromLesson(adapter.fragment.getParentActivity(),
				model.sceneTitle, model.sceneId, model.version, true,
				model.lessonId);
	}
}

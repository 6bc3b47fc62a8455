/*
 * Opens the works manager screen from the reading-record page, first reporting the action to
 * StatsReporter under actionParam12, so the event is recorded before the new screen starts.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.library.WorksManagerActivity;

class RecordManageClickListener implements View.OnClickListener {
	final ReadRecordFragment fragment;

	RecordManageClickListener(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam12);
		WorksManagerActivity.start(fragment.getActivity());
	}
}

/*
 * Handles the month-record request for the calendar. On success it stores the response, derives
 * the earliest and latest browsable year and month from minMonth and month, updates the previous
 * and next arrows, writes the month totals and refreshes the day grid. Failure only hides the
 * loading indicator.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class RecordMonthCallback extends HttpCallback {
	final ReadRecordFragment fragment;

	RecordMonthCallback(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onMonthLoaded(MonthRecordResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			fragment.monthRecord = response;

			fragment.minDate = fragment.monthRecord.minMonth;
			fragment.computeMinYearMonth();

			fragment.maxDate = fragment.monthRecord.month;
			fragment.computeMaxYearMonth();

			// Both visibility checks read the min and max values computed just above, so these
			// calls must stay after them.
			fragment.updatePreMonthVisibility();
			fragment.updateNextMonthVisibility();

			// Shown as timeCount / 60 + 1, so a total of 0 still reads 1.
			fragment.timesView
					.setText(fragment.monthRecord.totalCountModel.timeCount / 60
							+ 1 + ResourceUtils.getString(R.string.app_str1043));
			fragment.sentencesView
					.setText(fragment.monthRecord.totalCountModel.sentenceCount
							+ ResourceUtils.getString(R.string.app_str1044));
			fragment.wordsView
					.setText(fragment.monthRecord.totalCountModel.wordCount
							+ ResourceUtils.getString(R.string.app_str1045));

			fragment.dayAdapter.notifyDataSetChanged();
		}
	}

	public void onMonthFailed(MonthRecordResponse response, Throwable e) {
		fragment.showLoading(false);
	}

	@Override
	public int getRequestDelay() {
		// The delay applies only once: if firstRequestDelay is 500, that value is returned for
		// this request and then reset, so later requests run with 0.
		int result = fragment.firstRequestDelay;
		fragment.firstRequestDelay = 0;
		return result;
	}

	@Override
	public void onFailed(Object response, Throwable e) {
		onMonthFailed((MonthRecordResponse) response, e);
	}

	@Override
	public void onSuccess(Object response) {
		onMonthLoaded((MonthRecordResponse) response);
	}
}

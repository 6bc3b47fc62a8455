/*
 * Handles the day-record request: the loading indicator is hidden either way, and a successful
 * response is stored on the fragment before the record list is refreshed so its row count includes
 * the new entries.
 */
package com.branelia.fragment;

import com.branelia.network.response.DayRecordResponse;
import com.cyrerex.lib.http.HttpCallback;

class RecordDayCallback extends HttpCallback {
	final ReadRecordFragment fragment;

	RecordDayCallback(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onDayLoaded(DayRecordResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			fragment.dayRecordResponse = response;

			fragment.monthAdapter.notifyDataSetChanged();
		}
	}

	public void onDayFailed(DayRecordResponse response, Throwable e) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object response, Throwable e) {
		// The Object is cast to DayRecordResponse, and any other type throws ClassCastException.
		onDayFailed((DayRecordResponse) response, e);
	}

	@Override
	public void onSuccess(Object response) {
		onDayLoaded((DayRecordResponse) response);
	}
}

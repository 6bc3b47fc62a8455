/*
 * Previous-month button: clears the selected day's record so the record list empties, then calls
 * goPreviousMonth.
 */
package com.branelia.fragment;

import android.view.View;

class RecordPreMonthClickListener implements View.OnClickListener {
	final ReadRecordFragment fragment;

	RecordPreMonthClickListener(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dayRecord = null;
		fragment.goPreviousMonth();
	}
}

/*
 * Selects the tapped calendar day: its number is parsed from the cell's text, the fragment's day
 * and date key are updated, and the grid is refreshed so RecordDayAdapter finds that day's record
 * and loads it.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class RecordDayItemClickListener implements AdapterView.OnItemClickListener {
	final ReadRecordFragment fragment;

	RecordDayItemClickListener(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RecordDayViewHolder holder = (RecordDayViewHolder) view.getTag();
		String dateString = holder.dayText.getText().toString();
		// Cells whose text is empty are ignored, which leaves the current selection unchanged.
		if (!TextUtils.isEmpty(dateString)) {
			fragment.dayRecord = null;
			fragment.day = Integer.parseInt(dateString);
			fragment.updateDateKey();
			fragment.dayAdapter.notifyDataSetChanged();
		}
	}
}

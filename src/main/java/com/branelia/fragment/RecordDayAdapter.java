/*
 * Drives ReadRecordFragment's month calendar grid: blank cells pad the first week, then there is
 * one cell per day. A day cell is marked when the month record has an entry for that date. The
 * cell matching fragment.day is highlighted, sets fragment.dayRecord and calls loadDayRecord, so
 * rebinding the grid is what loads the selected day's details.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.DayRecordModel;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RecordDayAdapter extends ClickEffectAdapter {
	final ReadRecordFragment fragment;

	RecordDayAdapter(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Count is the blanks plus the days: with firstWeekday 3 and 30 days, positions 0 and 1
		// are blank and positions 2 to 31 hold days 1 to 30, 32 cells in all.
		return fragment.firstWeekday + fragment.daysInMonth - 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		RecordDayViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordDayViewHolder(this);
			convertView = LayoutInflaterUtils.inflate(fragment.getActivity(),
					R.layout.readrecord_day_item);

			holder.root = (RelativeLayout) convertView
					.findViewById(R.id.day_bg);
			holder.dayText = (TextView) convertView.findViewById(R.id.day);

			convertView.setTag(holder);
		} else {
			holder = (RecordDayViewHolder) convertView.getTag();
		}

		updateDayItem(holder, position);

		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				(int) fragment.getResources().getDimension(R.dimen.px_94),
				(int) fragment.getResources().getDimension(R.dimen.px_94));
		convertView.setLayoutParams(layoutParams);
		return convertView;
	}

	public void updateDayItem(RecordDayViewHolder holder, int position) {
		// Until the month response arrives, a recycled cell is left exactly as it was.
		if (fragment.monthRecord == null) {
			return;
		}
		holder.root.setVisibility(View.GONE);
		if (position < fragment.firstWeekday - 1) {
			holder.root.setVisibility(View.GONE);
		} else if (position >= fragment.firstWeekday - 1
				&& position <= fragment.firstWeekday + fragment.daysInMonth - 2) {
			// Maps position to day of month: with firstWeekday 3, position 2 gives 2 - 3 + 2 = 1.
			int day = position - fragment.firstWeekday + 2;
			holder.root.setVisibility(View.VISIBLE);
			// Clear the highlight and reset to the unstudied marker and gray text, because the
			// cell may be recycled from a marked or selected day.
			holder.root.setBackgroundResource(0);
			holder.dayText
					.setBackgroundResource(R.drawable.readrecord_study_no);
			holder.dayText.setText("" + day);
			holder.dayText.setTextColor(fragment.getResources().getColor(
					R.color.gray02));
			// Builds the key matched against DayRecordModel.day: the year followed by a two-digit
			// month and day, so month 3 and day 7 append "03" and "07".
			String dateKey = "" + fragment.year
					+ (fragment.month < 10 ? "0" + fragment.month
							: fragment.month)
					+ (day < 10 ? "0" + day : day);

			for (DayRecordModel model : fragment.monthRecord.dayRecordModels) {
				if (model.day.equals(dateKey)) {
					holder.dayText.setTextColor(fragment.getResources().getColor(
							R.color.white));
					holder.dayText.setBackgroundResource(R.drawable.readrecord_study);
					break;
				}
			}

			if (day == fragment.day) {
				holder.root.setBackgroundResource(R.drawable.readrecord_select);

				// This lookup uses fragment.dateKey rather than the local key, so updateDateKey
				// must already reflect fragment.day; if nothing matches, dayRecord keeps whatever
				// value it had.
				for (DayRecordModel model : fragment.monthRecord.dayRecordModels) {
					if (fragment.dateKey.equals(model.day)) {
						fragment.dayRecord = model;
						break;
					}
				}

				fragment.loadDayRecord();
			}
		} else {
			holder.root.setVisibility(View.GONE);
		}
	}
}

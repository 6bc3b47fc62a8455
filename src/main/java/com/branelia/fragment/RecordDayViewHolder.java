/*
 * Holds a calendar cell's background layout and day label, filled once in
 * RecordDayAdapter.createItemView and kept in the view's tag.
 */
package com.branelia.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class RecordDayViewHolder {
	RelativeLayout root;
	TextView dayText;
	final RecordDayAdapter adapter;

	public RecordDayViewHolder(RecordDayAdapter adapter) {
		this.adapter = adapter;
	}
}

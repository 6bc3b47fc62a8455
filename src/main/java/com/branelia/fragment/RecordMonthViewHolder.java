/*
 * Holds one record row's layout, three text fields and more-arrow image, filled once in
 * RecordMonthAdapter.createItemView and reused through the view's tag.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordMonthViewHolder {
	LinearLayout itemLayout;
	TextView titleText;
	TextView indexText;
	TextView scoreText;
	ImageView moreImage;
	final RecordMonthAdapter adapter;

	public RecordMonthViewHolder(RecordMonthAdapter adapter) {
		this.adapter = adapter;
	}
}

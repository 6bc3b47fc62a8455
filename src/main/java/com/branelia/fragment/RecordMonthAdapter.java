/*
 * Fills the selected day's record list below the calendar: three summary rows built from
 * fragment.dayRecord's time, sentence and word counts, then one row per study record in
 * fragment.dayRecordResponse. A summary row whose count is zero collapses to zero size. Record
 * rows show scene title, lesson title and score, and taps on them go to
 * RecordMonthItemClickListener.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStudyRecordModel;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RecordMonthAdapter extends ClickEffectAdapter {
	final ReadRecordFragment fragment;

	RecordMonthAdapter(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// No selected day gives no rows, and a day without a loaded response gives only the 3
		// summary rows; with 4 records the count is 4 + 3 = 7. Rows from 3 up therefore exist only
		// once dayRecordResponse is set.
		return fragment.dayRecord == null ? 0
				: (fragment.dayRecordResponse == null ? 3
						: fragment.dayRecordResponse.recordModels.size() + 3);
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
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// An empty list, for example right after a month change clears dayRecord, shows the
		// app_str1051 empty view instead.
		if (getCount() == 0) {
			fragment.constructEmptyView(
					(AbsListView) fragment.recordList.getRefreshableView(),
					ResourceUtils.getString(R.string.app_str1051), null);
		}
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		RecordMonthViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordMonthViewHolder(this);
			convertView = LayoutInflaterUtils.inflate(fragment.getActivity(),
					R.layout.dayrecord_item);

			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item);
			holder.titleText = (TextView) convertView.findViewById(R.id.texttitle);
			holder.indexText = (TextView) convertView.findViewById(R.id.textindex);
			holder.scoreText = (TextView) convertView.findViewById(R.id.textscore);
			holder.moreImage = (ImageView) convertView.findViewById(R.id.more);

			convertView.setTag(holder);
		} else {
			holder = (RecordMonthViewHolder) convertView.getTag();
		}

		bindRecordItem(holder, position);

		// A new listener is attached on every bind, because a recycled row view is reused at a
		// different position.
		convertView.setOnClickListener(new RecordMonthItemClickListener(this,
				position));
		return convertView;
	}

	private void bindRecordItem(RecordMonthViewHolder holder, int position) {
		if (fragment.dayRecord == null)
			return;

		// Clear every field first, because a recycled row may still carry a record row's texts and
		// arrow.
		holder.moreImage.setVisibility(View.GONE);

		holder.titleText.setText("");
		holder.indexText.setText("");
		holder.scoreText.setText("");

		// Restore full height and side margins on each bind, because an earlier bind may have
		// collapsed this view to 0 by 0.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) fragment.getResources().getDimension(R.dimen.px_90));
							layoutParams.leftMargin = (int) fragment.getResources()
									.getDimension(R.dimen.px_72);
							layoutParams.rightMargin = (int) fragment.getResources()
									.getDimension(R.dimen.px_72);
		holder.itemLayout.setLayoutParams(layoutParams);

		if (position == 0) {
			if (fragment.dayRecord.timeCount == 0) {
				layoutParams = new LinearLayout.LayoutParams(0, 0);
				holder.itemLayout.setLayoutParams(layoutParams);
			} else {
				// Shown as timeCount / 60 + 1: 125 gives 2 + 1 = 3, and 120 also gives 3.
				holder.titleText
						.setText(ResourceUtils.getString(R.string.app_str1046) + (fragment.dayRecord.timeCount / 60 + 1) + ResourceUtils.getString(R.string.app_str1047));
			}
		} else if (position == 1) {
			if (fragment.dayRecord.sentenceCount == 0) {
				layoutParams = new LinearLayout.LayoutParams(0, 0);
				holder.itemLayout.setLayoutParams(layoutParams);
			} else {
				holder.titleText
						.setText(ResourceUtils.getString(R.string.app_str1048) + fragment.dayRecord.sentenceCount + ResourceUtils.getString(R.string.app_str1049));
			}
		} else if (position == 2) {
			if (fragment.dayRecord.wordCount == 0) {
				layoutParams = new LinearLayout.LayoutParams(0, 0);
				holder.itemLayout.setLayoutParams(layoutParams);
			} else {
				holder.titleText
						.setText(ResourceUtils.getString(R.string.app_str1048)
								+ fragment.dayRecord.wordCount + ResourceUtils.getString(R.string.app_str1050));
			}
		} else {
			// Record rows map to list index position - 3, so row 3 shows the first record.
			if (fragment.dayRecordResponse.recordModels != null
					&& fragment.dayRecordResponse.recordModels.size() > 0) {
				HDStudyRecordModel model = fragment.dayRecordResponse.recordModels
						.get(position - 3);

				holder.titleText.setText(model.sceneTitle);
				holder.indexText.setText("(" + model.title + ")");
				holder.scoreText.setText(model.score + ResourceUtils.getString(R.string.app_str1021));

				holder.moreImage.setVisibility(View.VISIBLE);
			}
		}
	}
}

/*
 * Supplies caption rows from the fragment's captionList to the lyrics list. It highlights the row
 * at currentCaptionIndex and shows the second title only while chineseEnabled is set. Each row
 * view carries a CaptionViewHolder as its tag, which the scroll listener reads back to find the
 * caption under the time label.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerCaptionModel;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class CaptionListAdapter extends BaseAdapter {
	final MooreSongCaptionsFragment fragment;

	CaptionListAdapter(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public int getCount() {
		return fragment.captionList.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		CaptionViewHolder viewHolder = null;
		// New rows are inflated and get their holder attached as the tag. Recycled rows reuse the
		// holder already stored there.
		if (null == convertView) {
			convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_mooer_song_caption);

			viewHolder = new CaptionViewHolder(fragment);
			convertView.setTag(viewHolder);

			viewHolder.topSpace = convertView.findViewById(R.id.top_space);
			viewHolder.captionLayout = convertView.findViewById(R.id.caption_layout);
			viewHolder.titleEn = (TextView) convertView.findViewById(R.id.caption_etitle);
			viewHolder.titleCn = (TextView) convertView.findViewById(R.id.caption_ctitle);

			// The offset is derived once from the list height. For example, an 800 px list and a
			// 50 px dimension give 800 / 2 - 50 = 350. If the list has not been measured yet, the
			// result stays at or below zero and is computed again on the next inflation.
			if (fragment.scrollOffset <= 0) {
				fragment.scrollOffset = fragment.captionListView.getHeight() / 2 - (int) fragment.getResources().getDimension(R.dimen.px_50);
			}

			// The spacer height is set only when a row is inflated, so recycled rows keep the
			// height they were created with.
			ViewGroup.LayoutParams params = viewHolder.topSpace.getLayoutParams();
			params.height = fragment.scrollOffset;
			viewHolder.topSpace.setLayoutParams(params);
		} else {
			viewHolder = (CaptionViewHolder) convertView.getTag();
		}

		MooerCaptionModel caption = fragment.captionList.get(position);
		viewHolder.caption = caption;

		viewHolder.titleEn.setText(caption.etitle);
		viewHolder.titleCn.setText(fragment.chineseEnabled ? caption.ctitle : "");
		// Both branches set a colour because a recycled view would otherwise keep the highlight
		// from its previous position.
		if (position == fragment.currentCaptionIndex) {
			viewHolder.titleEn.setTextColor(fragment.getResources().getColor(R.color.blue07));
			viewHolder.titleCn.setTextColor(fragment.getResources().getColor(R.color.blue07));
		} else {
			viewHolder.titleEn.setTextColor(0xFF030303);
			viewHolder.titleCn.setTextColor(0xFF030303);
		}
		viewHolder.titleEn.setText(caption.etitle);
		// Captions without an English title become spacer rows: only the top space is shown and
		// the text layout is hidden.
		viewHolder.topSpace.setVisibility(caption.etitle == null ? View.VISIBLE : View.GONE);
		viewHolder.captionLayout.setVisibility(caption.etitle == null ? View.GONE : View.VISIBLE);
		return convertView;
	}
}

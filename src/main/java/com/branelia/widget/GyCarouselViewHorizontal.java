/*
 * A ViewPager with its own adapter over an internal list of medal models; setData replaces the
 * list and notifies the adapter. Each page is an ImageView that loads the medal's coverPath. Page
 * selection and card taps are passed with their position to optional listeners.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.network.model.MedalModel;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Medal cards side by side, one at a time; tells its listeners which card is shown and which is
 * tapped.
 */
public class GyCarouselViewHorizontal extends ViewPager {

	public interface OnItemChangeListener {
		void onItemChanged(int index);
	}

	public interface OnItemClickListener {
		void onItemClicked(int position);
	}

	/**
	 * Holds its own list, so later changes to the list given to setData do not show in the pager.
	 */
	private final List<MedalModel> items = new ArrayList<MedalModel>();
	private OnItemChangeListener changeListener;
	private OnItemClickListener clickListener;

	public GyCarouselViewHorizontal(Context context) {
		this(context, null);
	}

	public GyCarouselViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The adapter is installed here, so setData can call getAdapter without a null check.
		setAdapter(new CardAdapter());
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (changeListener != null) {
					changeListener.onItemChanged(position);
				}
			}
		});
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		changeListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	public void setData(List<MedalModel> data) {
		items.clear();
		// Null data simply empties the pager.
		if (data != null) {
			items.addAll(data);
		}
		getAdapter().notifyDataSetChanged();
	}

	private class CardAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page be destroyed and rebuilt on each notify, so new data
			// replaces the cards already shown.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView card = new ImageView(getContext());
			ImageProxy.displayImage(card, items.get(position).coverPath);
			card.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						// The position is captured when the card is built, and rebuilding after
						// each data change keeps it current.
						clickListener.onItemClicked(position);
					}
				}
			});
			container.addView(card);
			return card;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}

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
 * Horizontal carousel of medal cards, one card a page. Cards the child does not own yet are shown
 * faded. Tells its listeners which card is current and which one was tapped.
 */
public class GyCarouselViewHorizontal extends ViewPager {

	public interface OnItemChangeListener {
		void onItemChanged(int index);
	}

	public interface OnItemClickListener {
		void onItemClicked(int position);
	}

	private final List<MedalModel> items = new ArrayList<MedalModel>();
	private OnItemChangeListener changeListener;
	private OnItemClickListener clickListener;

	public GyCarouselViewHorizontal(Context context) {
		this(context, null);
	}

	public GyCarouselViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (changeListener != null)
					changeListener.onItemChanged(position);
			}
		});
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		changeListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	/** Shows the cards again from the given list, keeping the current card. */
	public void setData(List<MedalModel> data) {
		int current = getCurrentItem();
		items.clear();
		if (data != null)
			items.addAll(data);
		setAdapter(new CardAdapter());
		setCurrentItem(Math.min(current, Math.max(items.size() - 1, 0)), false);
		if (changeListener != null && !items.isEmpty())
			changeListener.onItemChanged(getCurrentItem());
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
		public Object instantiateItem(ViewGroup container, final int position) {
			MedalModel model = items.get(position);
			ImageView card = new ImageView(getContext());
			card.setScaleType(ImageView.ScaleType.FIT_CENTER);
			card.setAlpha(model.isHave == 1 ? 1f : 0.35f);
			card.setContentDescription("卡片" + (position + 1));
			ImageProxy.displayCover(card, model.coverPath);
			card.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null)
						clickListener.onItemClicked(position);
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

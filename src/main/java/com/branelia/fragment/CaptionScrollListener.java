/*
 * Tracks which caption row lies under the time label while the lyrics list scrolls. It also
 * decides whether a scroll enters caption mode or schedules the fragment's scrollRunnable.
 * CaptionTouchListener sets modeSwitched on touch-down, and this class reads and clears it on each
 * scroll-state change.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.utility.DateUtils;

class CaptionScrollListener implements AbsListView.OnScrollListener {
	final MooreSongCaptionsFragment fragment;

	CaptionScrollListener(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onScroll(AbsListView listView, int first, int count, int total) {
		int visibleChildCount = listView.getChildCount();
		// The fragment's two location arrays are reused here as scratch buffers for window
		// coordinates.
		fragment.selectTimeText.getLocationInWindow(fragment.touchDownLocation);

		int selectTop = fragment.touchDownLocation[1];
		int selectCenter = selectTop + fragment.selectTimeText.getHeight() / 2;
		// Find the caption row lying under the vertical centre of the time label
		for (int i = 0; i < visibleChildCount; i++) {
			View childView = listView.getChildAt(i);
			childView.getLocationInWindow(fragment.touchUpLocation);

			// A row matches when its vertical span covers the label's centre. For example, a label
			// top of 400 and height of 40 give a centre of 420, which a row starting at 380 with
			// height 60 covers.
			if (fragment.touchUpLocation[1] <= selectCenter && fragment.touchUpLocation[1] + childView.getHeight() >= selectCenter) {
				CaptionViewHolder viewHolder = (CaptionViewHolder) childView.getTag();

				// A row without a bound holder stops the search, leaving the previous tag and time
				// text in place.
				if (viewHolder == null || viewHolder.caption == null || viewHolder.titleEn == null) {
					break;
				}

				fragment.selectTimeText.setTag(viewHolder.caption.getStartTime());
				fragment.selectTimeText.setText(DateUtils.formatTime(viewHolder.caption.getStartTime()));
				break;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// With no preceding touch, or once scrolling stops, scrollRunnable is posted to run after
		// 10 s. A touch-driven scroll instead enters caption mode and cancels that runnable.
		if (!fragment.modeSwitched || state == SCROLL_STATE_IDLE) {
			fragment.getHandler().postDelayed(fragment.scrollRunnable, 1000 * 10);
		} else {
			fragment.setCaptionMode(true);
			fragment.getHandler().removeCallbacks(fragment.scrollRunnable);
		}
		// Cleared every time, so only the first state change after a touch-down counts as
		// touch-driven.
		fragment.modeSwitched = false;
	}
}

/*
 * Keeps the caption list and the time label in step. While scrolling, the label shows the start
 * time of the row under the label's vertical middle. Scroll-state changes either enter caption
 * mode after a touch or schedule caption hiding.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.utility.DateUtils;

class PeSongScrollListener implements AbsListView.OnScrollListener {
	final PeSongPlayActivity activity;

	PeSongScrollListener(PeSongPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		PeSongCaptionViewHolder tag;
		int visibleCount = view.getChildCount();

		activity.selectTimeText.getLocationInWindow(activity.touchPosition);
		int top = activity.touchPosition[1];
		// Example: a label top of 400 with height 40 gives selectPos 420, so a row at 390 with
		// height 50 (390 to 440) is picked.
		int selectPos = top + activity.selectTimeText.getHeight() / 2;

		for (int i = 0; i < visibleCount; i++) {
			View v = view.getChildAt(i);
			v.getLocationInWindow(activity.scrollPosition);
			if (activity.scrollPosition[1] <= selectPos && activity.scrollPosition[1] + v.getHeight() >= selectPos) {
				tag = (PeSongCaptionViewHolder) v.getTag();
				if (tag != null && tag.caption != null && tag.englishTitle != null) {
					// The tag keeps the raw start time for PeSongTimeClickListener.
					activity.selectTimeText.setTag(tag.caption.getStartTime());
					activity.selectTimeText.setText(DateUtils.formatTime(tag.caption.getStartTime()));
				}
				break;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a scroll that follows a touch-down enters caption mode; every other state change
		// schedules hiding in 10000 ms.
		if (activity.pendingRefresh && scrollState != SCROLL_STATE_IDLE) {
			activity.setCaptionMode(true);
			activity.getHandler().removeCallbacks(activity.hideCaptionRunnable);
		} else {
			activity.getHandler().postDelayed(activity.hideCaptionRunnable, 10000);
		}
		// Cleared on each state change, so one touch-down enables caption mode at most once.
		activity.pendingRefresh = false;
	}
}

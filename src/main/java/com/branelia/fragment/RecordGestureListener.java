/*
 * Turns horizontal flings on the record screen into month navigation; the other gestures fall
 * through to the default behaviour or return false.
 */
package com.branelia.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RecordGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ReadRecordFragment fragment;

	RecordGestureListener(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The threshold on velocityX is 200: a fling at -350 (leftward) goes to the next month,
		// 350 goes to the previous one, and anything from -200 to 200 changes nothing. Clearing
		// dayRecord first empties the record list until a new day is selected.
		if (velocityX < -200) {
			fragment.dayRecord = null;
			fragment.goNextMonth();
		} else if (velocityX > 200) {
			fragment.dayRecord = null;
			fragment.goPreviousMonth();
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}

/*
 * Sets pendingRefresh on touch-down so the next scroll-state change can enter caption mode.
 * Returning false lets the view handle the touch as usual.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class PeSongTouchListener implements View.OnTouchListener {
	final PeSongPlayActivity activity;

	PeSongTouchListener(PeSongPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.pendingRefresh = true;
		}
		return false;
	}
}

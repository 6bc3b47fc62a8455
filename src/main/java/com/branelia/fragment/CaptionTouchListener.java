/*
 * Flags each touch-down on the caption list so the next scroll-state change is treated as
 * user-driven. Returning false lets the list still handle the touch itself.
 */
package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

class CaptionTouchListener implements View.OnTouchListener {
	final MooreSongCaptionsFragment fragment;

	CaptionTouchListener(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent me) {
		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.modeSwitched = true;
		}
		return false;
	}
}

/*
 * Hides the more and face panels on any touch of the view it is attached to.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class TouchHidePanelListener implements View.OnTouchListener {
	final ChatActivity activity;

	TouchHidePanelListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.moreLayout.setVisibility(View.GONE);
		activity.faceLayout.setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the view still scrolls or clicks as
		// usual.
		return false;
	}
}

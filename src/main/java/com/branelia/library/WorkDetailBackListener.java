package com.branelia.library;

import android.view.View;

class WorkDetailBackListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkDetailBackListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// While the fullscreen button is hidden, back calls toggleFullscreen instead of closing the
		// screen.
		if (activity.fullscreenButton.getVisibility() != View.VISIBLE) {
			activity.toggleFullscreen();
		} else {
			activity.finish();
		}
	}

}

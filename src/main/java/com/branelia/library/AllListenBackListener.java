/*
 * Closes the all-listen screen with finish. The tapped view is not read and no playback call is
 * made here.
 */
package com.branelia.library;

import android.view.View;

/**
 * Back button of the all-listen screen.
 */
class AllListenBackListener implements View.OnClickListener {
	final AllListenActivity activity;

	AllListenBackListener(AllListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.branelia.library;

import android.view.View;

/**
 * Next item, wrapping from the last to the first; random mode picks any other item.
 */
class AllListenNextListener implements View.OnClickListener {
	final AllListenActivity activity;

	AllListenNextListener(AllListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentIndex = activity.playMode == 1 ? activity.randomIndex() : (activity.currentIndex + 1) % activity.radioList.size();
		activity.startPlay();
	}
}

package com.branelia.library;

import android.view.View;

/**
 * Previous item, wrapping from the first to the last; random mode picks any other item.
 */
class AllListenPreListener implements View.OnClickListener {
	final AllListenActivity activity;

	AllListenPreListener(AllListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int size = activity.radioList.size();
		activity.currentIndex = activity.playMode == 1 ? activity.randomIndex() : (activity.currentIndex + size - 1) % size;
		activity.startPlay();
	}
}

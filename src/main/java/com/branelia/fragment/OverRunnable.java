package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;

/**
 * Closes the end overlay, when its time is up or on its ok button. Its go-speak button also opens
 * the speak tab, once the chain has opened it.
 */
class OverRunnable implements Runnable, View.OnClickListener {
	final WatchFragment fragment;

	OverRunnable(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideOverView();
	}

	@Override
	public void onClick(View v) {
		run();
		if (v == fragment.goSpeakButton && fragment.getActivity() instanceof WatchTvActivity) {
			WatchTvActivity activity = (WatchTvActivity) fragment.getActivity();
			if (activity.isListenPassed()) {
				activity.switchTab(2);
			}
		}
	}
}

package com.branelia.fragment;

import android.view.View;

/**
 * A tap on the watch video brings the bottom menus back.
 */
class VideoClickListener implements View.OnClickListener {
	final WatchFragment fragment;

	VideoClickListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clickBlankArea();
	}
}

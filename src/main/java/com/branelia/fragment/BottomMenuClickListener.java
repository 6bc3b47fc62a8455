package com.branelia.fragment;

import android.view.View;

/**
 * A tap on the bottom menus keeps them shown for another 3 seconds.
 */
class BottomMenuClickListener implements View.OnClickListener {
	final WatchFragment fragment;

	BottomMenuClickListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.scheduleHideMenus();
	}
}

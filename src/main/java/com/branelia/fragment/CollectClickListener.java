package com.branelia.fragment;

import android.view.View;

/**
 * Collects the scene, or cancels the collection when it is already collected.
 */
class CollectClickListener implements View.OnClickListener {
	final WatchFragment fragment;

	CollectClickListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.collected) {
			fragment.cancelCollectScene();
		} else {
			fragment.collectScene();
		}
		fragment.scheduleHideMenus();
	}
}

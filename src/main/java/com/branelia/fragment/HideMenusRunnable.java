package com.branelia.fragment;

/**
 * Hides the watch screen's bottom menus when the idle time is up.
 */
class HideMenusRunnable implements Runnable {
	final WatchFragment fragment;

	HideMenusRunnable(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideBottomMenus();
	}
}

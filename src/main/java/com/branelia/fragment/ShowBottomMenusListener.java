package com.branelia.fragment;

import android.view.animation.Animation;

/**
 * The menus take taps again as they slide in, and hide again after the idle time.
 */
class ShowBottomMenusListener implements Animation.AnimationListener {
	final WatchFragment fragment;

	ShowBottomMenusListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		HideBottomMenusListener.setMenusEnabled(fragment, true);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.scheduleHideMenus();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

package com.branelia.fragment;

import android.view.animation.Animation;

/**
 * The menus slide out but keep their layout place, so their buttons stop taking taps until they
 * are shown again.
 */
class HideBottomMenusListener implements Animation.AnimationListener {
	final WatchFragment fragment;

	HideBottomMenusListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setMenusEnabled(fragment, false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	static void setMenusEnabled(WatchFragment fragment, boolean enabled) {
		fragment.bottomMenus.setEnabled(enabled);
		fragment.playButton.setEnabled(enabled);
		fragment.progressBar.setEnabled(enabled);
		fragment.swapLanguageButton.setEnabled(enabled);
		fragment.collectButton.setEnabled(enabled);
	}
}

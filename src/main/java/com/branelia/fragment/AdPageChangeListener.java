package com.branelia.fragment;

import android.support.v4.view.ViewPager;

/**
 * Moves the focused dot to the ad page now shown.
 */
class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SignFragment fragment;

	AdPageChangeListener(SignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.updateDots(position);
	}
}

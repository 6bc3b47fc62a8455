package com.branelia.fragment;

import android.view.View;

/**
 * Switches between mode 2 (default, no captions over the video) and mode 1 (English and Chinese
 * captions shown). The button shows its pressed image in mode 1.
 */
class SwapLanguageClickListener implements View.OnClickListener {
	final WatchFragment fragment;

	SwapLanguageClickListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.swapMode = fragment.swapMode == 2 ? 1 : 2;
		fragment.updateSwapButton();
		fragment.videoView.showCaption(fragment.swapMode == 1, fragment.swapMode == 1);
		fragment.scheduleHideMenus();
	}
}

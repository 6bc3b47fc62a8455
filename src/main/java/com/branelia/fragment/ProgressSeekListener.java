package com.branelia.fragment;

import android.widget.SeekBar;

/**
 * The watch seek bar counts seconds. Dragging keeps the menus shown; releasing plays on from the
 * chosen second.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final WatchFragment fragment;
	final SeekBar seekBar;

	ProgressSeekListener(WatchFragment fragment, SeekBar seekBar) {
		this.fragment = fragment;
		this.seekBar = seekBar;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		fragment.cancelScheduledHide();
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		fragment.seekTo(seekBar.getProgress() * 1000);
		fragment.scheduleHideMenus();
	}
}

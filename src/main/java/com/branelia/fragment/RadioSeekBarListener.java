/*
 * Seek bar listener that seeks the radio fragment only when the user lets go of the thumb, using
 * the final progress value. Touch start and intermediate progress changes are ignored, so dragging
 * does not trigger repeated seeks.
 */
package com.branelia.fragment;

import android.widget.SeekBar;

class RadioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final MooreRadioFragment fragment;
	
	 RadioSeekBarListener(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		fragment.seekTo(seekBar.getProgress());
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
}

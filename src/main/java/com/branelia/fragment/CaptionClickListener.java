/*
 * Seeks playback to the caption start time held in the time label's tag, then turns caption mode
 * off.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSongPlayActivity;

class CaptionClickListener implements View.OnClickListener {
	final MooreSongCaptionsFragment fragment;

	CaptionClickListener(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		// The tag stays null until the scroll listener has matched a row, so clicks before that do
		// nothing. The hosting activity must be a MooreSongPlayActivity.
		if (fragment.selectTimeText.getTag() != null) {
			int startTime = (Integer) fragment.selectTimeText.getTag();
			((MooreSongPlayActivity) fragment.getActivity()).seekTo(startTime);
			fragment.setCaptionMode(false);
		}
	}
}

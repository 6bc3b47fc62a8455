/*
 * Passes the start time stored in the time label's tag to setMode, then leaves caption mode. A
 * label without a tag does nothing.
 */
package com.branelia.library;

import android.view.View;

class PeSongTimeClickListener implements View.OnClickListener {
	final PeSongPlayActivity activity;

	PeSongTimeClickListener(PeSongPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.selectTimeText.getTag() != null) {
			int seekTo = (Integer) activity.selectTimeText.getTag();
			activity.setMode(seekTo);
			activity.setCaptionMode(false);
		}
	}
}

package com.branelia.library;

import android.view.View;

class WorkDetailToggleListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkDetailToggleListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Click handler that only calls toggleFullscreen on the activity.
		activity.toggleFullscreen();
	}

}

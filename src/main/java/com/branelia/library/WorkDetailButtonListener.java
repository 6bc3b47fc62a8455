/*
 * Click handler that calls prepareRecorder on the work detail activity.
 */
package com.branelia.library;

import android.view.View;

class WorkDetailButtonListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkDetailButtonListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.prepareRecorder();
	}

}

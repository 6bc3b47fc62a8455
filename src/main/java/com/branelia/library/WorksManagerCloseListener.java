/*
 * Click handler that closes the works manager screen through the activity's finish method.
 */
package com.branelia.library;

import android.view.View;

class WorksManagerCloseListener implements View.OnClickListener {

	final WorksManagerActivity activity;
	
	WorksManagerCloseListener(WorksManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

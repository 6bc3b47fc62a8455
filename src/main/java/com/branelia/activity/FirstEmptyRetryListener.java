/*
 * Click listener that reloads the school list by calling loadSchools on the activity its
 * SchoolsCallback holds.
 */
package com.branelia.activity;

import android.view.View;

class FirstEmptyRetryListener implements View.OnClickListener {
	final SchoolsCallback callback;
	
	FirstEmptyRetryListener(SchoolsCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		this.callback.activity.loadSchools();
	}
}

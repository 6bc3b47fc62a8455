/*
 * Click listener on the error empty view that retries by calling loadSchools on the callback's
 * activity.
 */
package com.branelia.activity;

import android.view.View;

class SecondEmptyRetryListener implements View.OnClickListener {
	final SchoolsCallback callback;
	
	SecondEmptyRetryListener(SchoolsCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		this.callback.activity.loadSchools();
	}
}

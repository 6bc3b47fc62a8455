/*
 * Click listener that reruns filterSchools on the school list activity rather than fetching the
 * list again.
 */
package com.branelia.activity;

import android.view.View;

class SchoolRefreshListener implements View.OnClickListener {
	final SchoolListAcitity activity;
	
	SchoolRefreshListener(SchoolListAcitity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.filterSchools();
	}
}

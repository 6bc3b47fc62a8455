/*
 * Click listener that finishes the school list activity it was created with.
 */
package com.branelia.activity;

import android.view.View;

class SchoolCloseListener implements View.OnClickListener {
	final SchoolListAcitity activity;
	
	SchoolCloseListener(SchoolListAcitity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

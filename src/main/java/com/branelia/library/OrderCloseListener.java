/*
 * Click handler that closes the order list screen through the activity's finish method.
 */
package com.branelia.library;

import android.view.View;

class OrderCloseListener implements View.OnClickListener {

	final WeLessonOrderActivity activity;
	
	OrderCloseListener(WeLessonOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

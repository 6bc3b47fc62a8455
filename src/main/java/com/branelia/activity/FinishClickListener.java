/*
 * Click listener for the finish button shown when the showFinish extra is set; it closes the web
 * page activity.
 */
package com.branelia.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final WebPageActivity activity;
	
	FinishClickListener(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}

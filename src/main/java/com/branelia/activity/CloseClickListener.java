/*
 * Click listener that finishes the web page activity; initViews attaches it to the back button
 * when a custom icon decodes.
 */
package com.branelia.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WebPageActivity activity;

	CloseClickListener(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}

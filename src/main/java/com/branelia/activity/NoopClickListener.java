/*
 * Click listener that does nothing; set on the loading overlay so it swallows taps while shown.
 */
package com.branelia.activity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final WebPageActivity activity;
	
	NoopClickListener(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//no-op
	}
	
}

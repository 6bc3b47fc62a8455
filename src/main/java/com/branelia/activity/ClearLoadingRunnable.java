/*
 * Runnable that hides the web page activity's loading layout and stops the loading logo's
 * animation, reaching the activity through the view client.
 */
package com.branelia.activity;

import android.view.View;

class ClearLoadingRunnable implements Runnable {
	final WebPageViewClient client;
	
	ClearLoadingRunnable(WebPageViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		this.client.activity.loadingLayout.setVisibility(View.GONE);
		this.client.activity.loadingLogo.clearAnimation();
	}
}

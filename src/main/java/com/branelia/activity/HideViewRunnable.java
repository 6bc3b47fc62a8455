/*
 * Runnable posted by AdvertChromeClient during the first load; when run on the handler it hides
 * the advert activity's loading layout.
 */
package com.branelia.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
	final AdvertChromeClient chromeClient;
	
	HideViewRunnable(AdvertChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public void run() {
		this.chromeClient.activity.loadingLayout.setVisibility(View.GONE);
	}
}

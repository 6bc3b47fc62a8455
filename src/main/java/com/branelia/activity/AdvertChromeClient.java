/*
 * Mirrors page-load progress into the advert activity's progress bar and hides the bar at 100.
 * While isFirstLoad is set, every progress callback above 50 posts a HideViewRunnable 20 ms later
 * on the activity handler to hide the loading layout.
 */
package com.branelia.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdvertChromeClient extends WebChromeClient {

	final AdvertH5Activity activity;
	
	AdvertChromeClient(AdvertH5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		this.activity.progressBar.setProgress(newProgress);
		if (newProgress >= 100) {
			this.activity.progressBar.setVisibility(View.GONE);
		}
		if (this.activity.isFirstLoad) {
			if (newProgress > 50) {
				this.activity.getHandler().postDelayed(new HideViewRunnable(this), 20);
			}
		}
	}
}

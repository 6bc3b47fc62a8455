/*
 * Hides the activity's progress bar when a page finishes. On a finish or a load error, it posts a
 * ClearLoadingRunnable to the activity's handler, so the overlay is cleared after this callback
 * returns.
 */
package com.branelia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Clears the loading overlay once the page has finished, or has failed to load.
 */
class WebPageViewClient extends WebViewClient {
	final WebPageActivity activity;

	WebPageViewClient(WebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(android.view.View.GONE);
		// Posted rather than run here, so it runs as a later message on the handler's thread.
		activity.getHandler().post(new ClearLoadingRunnable(this));
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.getHandler().post(new ClearLoadingRunnable(this));
	}
}

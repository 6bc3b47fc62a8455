/*
 * Thin static wrappers that forward pause and resume to a WebView and turn off network image
 * blocking.
 */
package com.branelia.utility;

import android.webkit.WebView;

public class WebViewUtils {

	public static void pause(WebView webView) {
		webView.onPause();
	}

	public static void resume(WebView webView) {
		webView.onResume();
	}

	/**
	 * Lets the loaded page fetch its images.
	 */
	public static void handlePageFinished(WebView webView) {
		webView.getSettings().setBlockNetworkImage(false);
	}
}

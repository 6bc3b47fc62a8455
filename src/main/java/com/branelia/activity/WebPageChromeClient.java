/*
 * Drives loading feedback for the web page activity. In logo mode it starts the loading logo's
 * rotation from 0 to 359 through AnimationHelper; otherwise it copies each progress value into the
 * progress bar.
 */
package com.branelia.activity;

import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.branelia.utility.AnimationHelper;

class WebPageChromeClient extends WebChromeClient {

	final WebPageActivity activity;
	
	WebPageChromeClient(WebPageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		super.onProgressChanged(webView, newProgress);
		if (this.activity.showLoadingLogo) {
			// The null-animation check keeps each later progress callback from restarting the
			// rotation.
			if (this.activity.loadingLogo.getAnimation() == null) {
				AnimationHelper.rotateRepeat(2000, activity.loadingLogo, 0, 359, (Animation.AnimationListener) null);
			}
		} else {
			this.activity.progressBar.setProgress(newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

}

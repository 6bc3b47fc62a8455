/*
 * WebView client for TinShowActivity. When a page finishes loading, it runs the default handling
 * and then WebViewUtils.handlePageFinished on the view; URL loading is left to the default
 * WebViewClient behaviour.
 */
package com.branelia.library;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branelia.utility.WebViewUtils;

class TinShowWebViewClient extends WebViewClient {
    final TinShowActivity activity;

    TinShowWebViewClient(TinShowActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        WebViewUtils.handlePageFinished(webview);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        return super.shouldOverrideUrlLoading(webview, s);
    }
}

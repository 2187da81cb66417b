/*
 * WebView client that ties WebPage's loading dialog to page loads: it is shown when a page starts
 * and dismissed when the page finishes or fails. JavaScript is switched on at both start and
 * finish.
 */
package com.quaveren.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageViewClient extends WebViewClient {
	final WebPage activity;

	WebPageViewClient(WebPage webPage) {
		super();
		activity = webPage;
	}

	public void onPageFinished(WebView webview, String s) {
		webview.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(webview, s);
		activity.loadingDialog.dismiss();
	}

	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		webview.getSettings().setJavaScriptEnabled(true);
		super.onPageStarted(webview, s, bitmap);
		activity.loadingDialog.show();
	}

	public void onReceivedError(WebView webview, int i, String s, String s1) {
		super.onReceivedError(webview, i, s, s1);
		activity.loadingDialog.dismiss();
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		// Defers to the base class, which returns false, so the WebView loads the link itself.
		return super.shouldOverrideUrlLoading(webview, s);
	}
}

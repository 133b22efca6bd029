/*
 * Keeps link navigation inside the detail web view: each requested URL is loaded into the same
 * view, and returning true stops anything else from handling it.
 */
package com.lorrefen.SJ_Car;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	DetailWebViewClient(BeautyDetailHandler handler) {
		this.handler = handler;
	}
	
	final BeautyDetailHandler handler;
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}

/*
 * Keeps every link the page follows inside the same WebView.
 */
package com.lorrefen.SJ_Car;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkOpenWebViewClient extends WebViewClient {

	final CxzqXiangqingActivity activity;

	LinkOpenWebViewClient(CxzqXiangqingActivity xiangqingActivity) {
		
		super();
		this.activity = xiangqingActivity;
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		// Returning true marks the load as handled here.
		return true;
	}
}

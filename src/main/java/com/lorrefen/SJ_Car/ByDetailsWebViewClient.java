/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true stops the system from handing it to another app.
 */
package com.lorrefen.SJ_Car;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ByDetailsWebViewClient extends WebViewClient
{
    final ByDetailsActivity activity;

    ByDetailsWebViewClient(ByDetailsActivity bydetailsactivity)
    {
        super();
        activity = bydetailsactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        return true;
    }

}

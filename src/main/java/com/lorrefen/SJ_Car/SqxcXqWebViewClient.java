/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
 * returning true stops the default handling.
 */
package com.lorrefen.SJ_Car;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SqxcXqWebViewClient extends WebViewClient 
{
    final SqxcXqActivity activity;

    SqxcXqWebViewClient(SqxcXqActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) 
    {
        view.loadUrl(url);
        return true;
    }
}

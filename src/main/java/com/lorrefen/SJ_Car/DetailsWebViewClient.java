/*
 * Keeps link navigation inside the details WebView: each URL the page tries to open is loaded into
 * the same view.
 */
package com.lorrefen.SJ_Car;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 详情WebView客户端 - 处理图文详情页
class DetailsWebViewClient extends WebViewClient {
    final JyDetailsActivity activity; // Activity实例

    DetailsWebViewClient(JyDetailsActivity activity) {
        this.activity = activity;
    }

    // 拦截URL跳转
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前WebView中加载新URL
        view.loadUrl(url);
        // Returning true tells WebView that the URL has been handled, so it does not load it a
        // second time on its own.
        return true;
    }
}

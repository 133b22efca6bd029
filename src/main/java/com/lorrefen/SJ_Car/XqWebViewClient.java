/*
 * Keeps link navigation inside the annex description WebView by loading each URL the page requests
 * into the same view.
 */
package com.lorrefen.SJ_Car;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 详情图片WebView客户端 - 处理图文详情页的URL跳转
class XqWebViewClient extends WebViewClient {
    final JlyXqActivity activity; // Activity实例

    XqWebViewClient(JlyXqActivity activity) {
        this.activity = activity;
    }

    // 拦截URL跳转请求
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前WebView中加载新URL
        view.loadUrl(url);

        return true; // returns true表示已处理该URL
    }
}

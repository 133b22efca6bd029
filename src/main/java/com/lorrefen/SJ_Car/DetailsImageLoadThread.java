/*
 * Downloads the product's HTML description on a background thread and shows it in the activity's
 * WebView. The WebView is only changed inside runOnUiThread, because Android views must be changed
 * on the UI thread.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

// 产品图文详情加载线程
class DetailsImageLoadThread extends Thread {
    private final Map params; // 请求参数
    final JyDetailsActivity activity; // Activity实例

    // 构造函数
    DetailsImageLoadThread(JyDetailsActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // 请求产品图文详情（HTML格式）
            String result = activity.requestHelper
                    .request("http://www.carservice.example/index.php/appService/image_detail",
                            params, activity);

            // A null reply ends the thread and leaves the WebView as it was; an exception does the
            // same through the catch.
            if (result == null) return;
            // 加载HTML到WebView
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.webView.loadData(result, "text/html", "utf-8");
                }
            });
        } catch (Exception e) {
        }
    }
}

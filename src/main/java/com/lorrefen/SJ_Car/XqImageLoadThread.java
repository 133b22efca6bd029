/*
 * Downloads the annex HTML description on a background thread and loads it into the activity's
 * WebView through runOnUiThread, because views may only be changed on the UI thread. A null reply
 * or an exception leaves the WebView unchanged.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

class XqImageLoadThread extends Thread {
    private final Map params;
    final JlyXqActivity activity;

    XqImageLoadThread(JlyXqActivity activityInstance, Map paramsInstance) {
        activity = activityInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        try {
            String result = activity.requestHelper
                    .request("http://www.carservice.example/index.php/appService/image_detail",
                            params, activity);

            // The early return means an empty WebView remains on screen when the service gives no
            // reply.
            if (result == null) return;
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

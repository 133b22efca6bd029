package com.lorrefen.SJ_Car;

import java.util.Map;

/**
 * Posts params off the UI thread and loads the returned HTML into the web view on the UI thread.
 * If there is no reply or anything throws, the view is left as it was.
 */
class ImageDetailLoadThread extends Thread 
{
    private final Map params;
    final SqxcXqActivity activity;

    ImageDetailLoadThread(SqxcXqActivity activity, Map params) 
    {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() 
    {
        try 
        {
            String content = activity.helper.request("http://www.carshop.example/index.php/appService/image_detail", params, activity);
            if (content == null) return;
            activity.runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    activity.webView.loadData(content, "text/html", "utf-8");//加载页面数据
                }
            });
        }
        catch (Exception e) 
        {
        }
    }
}

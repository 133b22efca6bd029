/*
 * Fetches detail HTML for an image through the activity's httpHelper on a background thread and
 * shows it in the activity's WebView. A null reply or any exception ends the thread without
 * touching the view.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

class ByDetailsLoadThread extends Thread
{
  final ByDetailsActivity activity;
  private final Map params;

  ByDetailsLoadThread(ByDetailsActivity activity, Map params)
  {
    this.activity = activity;
    this.params = params;
  }

  @Override
  public void run()
  {
    try
    {
      String html = this.activity.httpHelper.request("http://www.carservice.example/index.php/appService/image_detail_by", this.params, this.activity);
      if (html == null) return;
      // WebView has to be driven from the UI thread, so the load is posted there.
      this.activity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          activity.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
      });
      return;
    }
    catch (Exception e)
    {
    }
  }
}

package com.lorrefen.SJ_Car;

import java.util.Map;

class ByDetailsLoadThread extends Thread
{
  final ByDetailsActivity activity;
  private final Map params;

  ByDetailsLoadThread(ByDetailsActivity paramByDetailsActivity, Map paramMap)
  {
    this.activity = paramByDetailsActivity;
    this.params = paramMap;
  }

  @Override
  public void run()
  {
    try
    {
      String str = this.activity.httpHelper.request("http://www.carservice.example/index.php/appService/image_detail_by", this.params, this.activity);
      this.activity.webView.loadDataWithBaseURL("", str, "text/html", "UTF-8", "");
      return;
    }
    catch (Exception localException)
    {
    }
  }
}

package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import com.lorrefen.SJ_Car.CarModels.OrderInfo;

class OrderSubmitSubOrderThread extends Thread
{
  final OrderSubmitActivity activity;

  OrderSubmitSubOrderThread(OrderSubmitActivity paramOrderSubmitActivity)
  {
    this.activity = paramOrderSubmitActivity;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    try
    {
      String str = this.activity.reqHelper.request("http://www.carservice.example/index.php/appService/suborder", this.activity.submitParams, this.activity);
      if (str == null)
        return;
      JSONObject localJSONObject1 = new JSONObject(str);
      if (1 == localJSONObject1.getInt("response"))
      {
        JSONObject localJSONObject2 = localJSONObject1.getJSONObject("return");
        OrderInfo localOrderInfo = new OrderInfo();
        localOrderInfo.setOrderId(localJSONObject2.getString("order_id"));
        localOrderInfo.setOrderSn(localJSONObject2.getString("order_sn"));
        localOrderInfo.setGoodsAmount(localJSONObject2.getString("goods_amount"));
        localOrderInfo.setOrderSource(localJSONObject2.getString("order_source"));
        localOrderInfo.setPay(localJSONObject2.getString("pay"));
        if ("1".equals(localOrderInfo.getPay()))
        {
          Message localMessage2 = this.activity.handler.obtainMessage();
          localMessage2.what = 2;
          localMessage2.obj = localOrderInfo;
          this.activity.handler.sendMessage(localMessage2);
          return;
        }
        Message localMessage3 = this.activity.handler.obtainMessage();
        localMessage3.what = 3;
        localMessage3.obj = localOrderInfo;
        this.activity.handler.sendMessage(localMessage3);
        return;
      }
      Message localMessage1 = this.activity.handler.obtainMessage();
      localMessage1.what = 4;
      localMessage1.obj = localJSONObject1.getString("return");
      this.activity.handler.sendMessage(localMessage1);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      LoadingDialogManager.getInstance().dismissLoading();
      Looper.myLooper().quit();
      Looper.loop();
    }
  }
}

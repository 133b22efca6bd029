/*
 * Submits the order held in OrderSubmitActivity's submitParams with the activity's reqHelper and
 * reports the result to the activity's handler. When the response is 1, it sends what 2 with an
 * OrderInfo if pay is 1, and what 3 with an OrderInfo for any other pay value. Any other response
 * sends what 4 with the return text. A Looper is prepared at the start, and the finally block
 * dismisses the loading dialog and quits it.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import com.lorrefen.SJ_Car.CarModels.OrderInfo;

class OrderSubmitSubOrderThread extends Thread
{
  final OrderSubmitActivity activity;

  OrderSubmitSubOrderThread(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    try
    {
      // submitParams is read as it stands when the thread runs, so the selection listeners must
      // have written their values first.
      String str = this.activity.reqHelper.request("https://www.carservice.example/index.php/appService/suborder", this.activity.submitParams, this.activity);
      if (str == null)
        return;
      JSONObject json = new JSONObject(str);
      if (1 == json.getInt("response"))
      {
        JSONObject returnData = json.getJSONObject("return");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderId(returnData.getString("order_id"));
        orderInfo.setOrderSn(returnData.getString("order_sn"));
        orderInfo.setGoodsAmount(returnData.getString("goods_amount"));
        orderInfo.setOrderSource(returnData.getString("order_source"));
        orderInfo.setPay(returnData.getString("pay"));
        // Pay "1" is routed to what 2 and every other value to what 3; the OrderInfo is filled the
        // same way in both cases.
        if ("1".equals(orderInfo.getPay()))
        {
          Message message = this.activity.handler.obtainMessage();
          message.what = 2;
          message.obj = orderInfo;
          this.activity.handler.sendMessage(message);
          return;
        }
        Message message = this.activity.handler.obtainMessage();
        message.what = 3;
        message.obj = orderInfo;
        this.activity.handler.sendMessage(message);
        return;
      }
      Message message = this.activity.handler.obtainMessage();
      message.what = 4;
      message.obj = json.getString("return");
      this.activity.handler.sendMessage(message);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The finally block also runs on each early return above, so the loading dialog is dismissed
      // on every path.
      LoadingDialogManager.getInstance().dismissLoading();
      Looper.myLooper().quit();
      Looper.loop();
    }
  }
}

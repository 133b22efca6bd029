/*
 * Reacts to messages about an order submission: code 2 opens TzPageActivity, code 4 shows msg.obj
 * as a toast, and code 3 carries the created OrderInfo. For code 3 it first deducts the spent
 * integral and evalue from the balances stored in the "grzx" preferences. It then picks a product
 * label from the order source and starts an Alipay or WeChat payment, unless the amount is zero or
 * less. Any other code is ignored.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.weixin.WeixinPayer;

import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.PrefsStore;
import app.common.AppUtils;

class OrderSubmitResultHandler extends Handler
{
  final OrderSubmitActivity activity;
  
  OrderSubmitResultHandler(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 2:
      this.activity.startActivity(new Intent(this.activity, TzPageActivity.class));
      return;
    case 3:
    {
      Map userInfo = PrefsStore.getInstance().readMap(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE));
      HashMap balances = new HashMap();
      // The stored value minus the value sent with the order is saved back. This happens before
      // payment starts, whichever payment path follows.
      balances.put("integral", AppUtils.subtract2((String)userInfo.get("integral".toString()), (String)this.activity.submitParams.get("integral")).toString());
      balances.put("evalue", AppUtils.subtract2((String)userInfo.get("evalue".toString()), (String)this.activity.submitParams.get("evalue")).toString());
      PrefsStore.getInstance().save(this.activity.getSharedPreferences("grzx", Context.MODE_PRIVATE), balances);
      OrderInfo orderInfo = (OrderInfo)msg.obj;
      String str1 = "";
      // Source "15" is home car beauty, "16" promotional goods and "7" dash recorder. Any other
      // source leaves the label empty.
      if ("15".equals(orderInfo.getOrderSource()))
        str1 = "上门汽车美容";
      else if ("16".equals(orderInfo.getOrderSource()))
        str1 = "促销商品";
      else if ("7".equals(orderInfo.getOrderSource()))
        str1 = "行车记录仪";
      // An amount such as "0.00" parses to 0.0 and skips payment. A non-numeric amount makes
      // Double.valueOf throw NumberFormatException.
      if (0.0D >= Double.valueOf(orderInfo.getGoodsAmount()).doubleValue())
      {
        this.activity.startActivity(new Intent(this.activity, TzPageActivity.class));
        return;
      }
      // When destatus is "1", the amount charged is the activity's orderInfo "prices" value;
      // otherwise it is the order's own goods amount. In both branches pay "2" means Alipay, "4"
      // means WeChat, and any other pay value starts no payment.
      if ("1".equals(this.activity.orderInfo.get("destatus")))
      {
        if ("2".equals(orderInfo.getPay()))
        {
          AlipayPayer alipayPayer = new AlipayPayer(this.activity, this.activity);
          String str3 = orderInfo.getOrderSn();
          alipayPayer.pay(str3, str1, str1, (String)this.activity.orderInfo.get("prices"), (String)this.activity.orderInfo.get("destatus"), orderInfo.getOrderId());
          return;
        }
        if ("4".equals(orderInfo.getPay()))
        {
          WeixinPayer weixinPayer = new WeixinPayer(this.activity);
          String str2 = orderInfo.getOrderSn();
          double d2 = Double.valueOf((String)this.activity.orderInfo.get("prices")).doubleValue();
          weixinPayer.pay(str2, str1, Double.valueOf(d2));
          Log.i(OrderSubmitActivity.TAG, orderInfo.getOrderSn() + "~" + str1 + "~" + Double.valueOf((String)this.activity.orderInfo.get("prices")).doubleValue());
        }
      }
      else
      {
        if ("2".equals(orderInfo.getPay()))
        {
          AlipayPayer alipayPayer = new AlipayPayer(this.activity, this.activity);
          String str5 = orderInfo.getOrderSn();
          alipayPayer.pay(str5, str1, str1, orderInfo.getGoodsAmount(), (String)this.activity.orderInfo.get("destatus"), orderInfo.getOrderId());
          return;
        }
        if ("4".equals(orderInfo.getPay()))
        {
          WeixinPayer weixinPayer = new WeixinPayer(this.activity);
          String str6 = orderInfo.getOrderSn();
          weixinPayer.pay(str6, str1, Double.valueOf(orderInfo.getGoodsAmount()));
          Log.i(OrderSubmitActivity.TAG, orderInfo.getOrderSn() + "~" + str1 + "~" + Double.valueOf(orderInfo.getGoodsAmount()));
        }      
      }
      return;
    }
    case 4:
      AppUtils.showToast(this.activity, msg.obj.toString());
      return;
    default:
      return;
    }
  }
}

package com.lorrefen.SJ_Car;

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
  
  OrderSubmitResultHandler(OrderSubmitActivity paramOrderSubmitActivity)
  {
    this.activity = paramOrderSubmitActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 2:
      this.activity.startActivity(new Intent(this.activity, TzPageActivity.class));
      return;
    case 3:
    {
      Map localMap = PrefsStore.getInstance().readMap(activity.getSharedPreferences("grzx", 0));
      HashMap localHashMap = new HashMap();
      localHashMap.put("integral", AppUtils.subtract2((String)localMap.get("integral".toString()), (String)this.activity.submitParams.get("integral")).toString());
      localHashMap.put("evalue", AppUtils.subtract2((String)localMap.get("evalue".toString()), (String)this.activity.submitParams.get("evalue")).toString());
      PrefsStore.getInstance().save(this.activity.getSharedPreferences("grzx", 0), localHashMap);
      OrderInfo localOrderInfo = (OrderInfo)paramMessage.obj;
      String str1 = "";
      if ("15".equals(localOrderInfo.getOrderSource()))
        str1 = "上门汽车美容";
      else if ("16".equals(localOrderInfo.getOrderSource()))
        str1 = "促销商品";
      else if ("7".equals(localOrderInfo.getOrderSource()))
        str1 = "行车记录仪";
      if (0.0D >= Double.valueOf(localOrderInfo.getGoodsAmount()).doubleValue())
      {
        this.activity.startActivity(new Intent(this.activity, TzPageActivity.class));
        return;
      }
      if ("1".equals(this.activity.orderInfo.get("destatus")))
      {
        if ("2".equals(localOrderInfo.getPay()))
        {
          AlipayPayer localAlipayPayer2 = new AlipayPayer(this.activity, this.activity);
          String str3 = localOrderInfo.getOrderSn();
          localAlipayPayer2.pay(str3, str1, str1, (String)this.activity.orderInfo.get("prices"), (String)this.activity.orderInfo.get("destatus"), localOrderInfo.getOrderId());
          return;
        }
        if ("4".equals(localOrderInfo.getPay()))
        {
          WeixinPayer localWeixinPayer2 = new WeixinPayer(this.activity);
          String str2 = localOrderInfo.getOrderSn();
          double d2 = Double.valueOf((String)this.activity.orderInfo.get("prices")).doubleValue();
          localWeixinPayer2.pay(str2, str1, Double.valueOf(d2));
          Log.i(OrderSubmitActivity.TAG, localOrderInfo.getOrderSn() + "~" + str1 + "~" + Double.valueOf((String)this.activity.orderInfo.get("prices")).doubleValue());
        }
      }
      else
      {
        if ("2".equals(localOrderInfo.getPay()))
        {
          AlipayPayer localAlipayPayer1 = new AlipayPayer(this.activity, this.activity);
          String str5 = localOrderInfo.getOrderSn();
          localAlipayPayer1.pay(str5, str1, str1, localOrderInfo.getGoodsAmount(), (String)this.activity.orderInfo.get("destatus"), localOrderInfo.getOrderId());
          return;
        }
        if ("4".equals(localOrderInfo.getPay()))
        {
          WeixinPayer localWeixinPayer1 = new WeixinPayer(this.activity);
          String str6 = localOrderInfo.getOrderSn();
          localWeixinPayer1.pay(str6, str1, Double.valueOf(localOrderInfo.getGoodsAmount()));
          Log.i(OrderSubmitActivity.TAG, localOrderInfo.getOrderSn() + "~" + str1 + "~" + Double.valueOf(localOrderInfo.getGoodsAmount()));
        }      
      }
      return;
    }
    case 4:
      AppUtils.showToast(this.activity, paramMessage.obj.toString());
      return;
    default:
      return;
    }
  }
}

/*
 * Completes an order for SQXCTxxxActivity on the UI thread. What 3 carries an OrderInfo: the
 * handler clears the "yzm" preferences and, for a logged-in user, rewrites the stored integral and
 * evalue. It then either opens TzPageActivity or starts an Alipay or WeChat payment. What 4 shows
 * the payload as a toast, what 2 opens TzPageActivity directly, and other codes are ignored.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.weixin.WeixinPayer;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;

class OrderPayHandler extends Handler
{
    final SQXCTxxxActivity activity;

    OrderPayHandler(SQXCTxxxActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 3:
            activity.getSharedPreferences("yzm", Context.MODE_PRIVATE).edit().clear().commit();
            if(MyApplication.isLoggedIn)
            {
                // Writes back the user's cached integral and evalue in "grzx" as the results of
                // AppUtils.subtract2, using the stored value and the matching amount in
                // activity.orderParams.
                Map userInfo = PrefsStore.getInstance().readMap(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE));
                Map returnMap = new HashMap();
                String integral = AppUtils.subtract2((String)userInfo.get("integral".toString()), (String)activity.orderParams.get("integral")).toString();
                String evalue = AppUtils.subtract2((String)userInfo.get("evalue".toString()), (String)activity.orderParams.get("evalue")).toString();
                returnMap.put("integral", integral);
                returnMap.put("evalue", evalue);
                PrefsStore.getInstance().save(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE), returnMap);
            }
            final OrderInfo orderInfo = (OrderInfo)message.obj;
            // An amount of 0 or less skips payment; for example, "0.00" parses to 0.0 and goes
            // straight to TzPageActivity. A non-numeric amount throws NumberFormatException.
            if(0.0 >= Double.valueOf(orderInfo.getGoodsAmount()).doubleValue())
            {
                // nothing left to pay
                activity.startActivity(new Intent(activity, TzPageActivity.class));
            }
            else if("2".equals(orderInfo.getPay()))
            {
                // Pay code "2" goes to Alipay and "4" to WeChat Pay. Any other code starts no
                // payment and opens no screen.
                AlipayPayer alipay = new AlipayPayer(activity, activity);
                alipay.pay(orderInfo.getOrderSn(), "预约社区洗车", "预约社区洗车", orderInfo.getGoodsAmount(), "0", orderInfo.getOrderId());
            }
            else if("4".equals(orderInfo.getPay()))
            {
                WeixinPayer wxPayManager = new WeixinPayer(activity.getApplicationContext());
                wxPayManager.pay(orderInfo.getOrderSn(), "预约社区洗车", Double.valueOf(orderInfo.getGoodsAmount()));
            }
            break;

        case 4:
            AppUtils.showToast(activity, message.obj.toString());
            break;

        case 2:
            activity.startActivity(new Intent(activity, TzPageActivity.class));
            break;
        }
    }
}

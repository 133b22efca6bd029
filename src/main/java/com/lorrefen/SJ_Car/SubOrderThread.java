/*
 * Background thread that submits activity.orderParams to the suborder service and reports to
 * payHandler: code 2 when the created order's pay is "1", code 3 otherwise, both carrying the
 * OrderInfo, and code 4 with toast text on failure. The loading dialog is dismissed in finally.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

// 请求服务器，提交订单
class SubOrderThread extends Thread {
    final JlyTxxxActivity activity;

    SubOrderThread(JlyTxxxActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void run() {
    	Looper.prepare();
    	try {
        	String result = activity.priceCalculator.request("https://www.carshop.example/index.php/appService/suborder", activity.orderParams, activity);
            if (result != null) {
            	JSONObject myObject = new JSONObject(result);
            	int flag = myObject.getInt("response");
            	if (1 == flag) {
                	// return must be an object holding order_id, order_sn, goods_amount,
                	// order_source and pay; a missing key goes to the catch and shows the network
                	// error text.
                	JSONObject returnNode = myObject.getJSONObject("return");
                	CarModels.OrderInfo info = new CarModels.OrderInfo();
                	info.setOrderId(returnNode.getString("order_id"));
                	info.setOrderSn(returnNode.getString("order_sn"));
                	info.setGoodsAmount(returnNode.getString("goods_amount"));
                	info.setOrderSource(returnNode.getString("order_source"));
                	info.setPay(returnNode.getString("pay"));
                    
                    // Pay "1" leads the handler straight to TzPageActivity; other values go
                    // through the payment branch of code 3.
                    if ("1".equals(info.getPay())) {
                    	Message msg = activity.payHandler.obtainMessage();
    					msg.what = 2;
    					msg.obj = info;
    					activity.payHandler.sendMessage(msg);
                    } else {
                    	Message msg = activity.payHandler.obtainMessage();
    					msg.what = 3;
    					msg.obj = info;
    					activity.payHandler.sendMessage(msg);
                    }
            	} else {
            		// Any non-1 flag sends code 4 with "return" as the toast text.
            		Message msg = activity.payHandler.obtainMessage();
					msg.what = 4;
					msg.obj = myObject.getString("return");
					activity.payHandler.sendMessage(msg);
            	}
            } else {
            	// A null reply and any exception, including a failed getString on a non-1 reply
            	// without return, both show the same network error toast.
            	Message message = activity.payHandler.obtainMessage();
            	message.what = 4;
            	message.obj = "网络异常，请稍后重试";
            	activity.payHandler.sendMessage(message);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	Message message = activity.payHandler.obtainMessage();
        	message.what = 4;
        	message.obj = "网络异常，请稍后重试";
        	activity.payHandler.sendMessage(message);
        } finally {
        	// Dismissed before the looper ends, so the dialog closes on every
        	// outcome.
        	LoadingDialogManager.getInstance().dismissLoading();
        	Looper.myLooper().quit();
        	Looper.loop();
        }
    }
}

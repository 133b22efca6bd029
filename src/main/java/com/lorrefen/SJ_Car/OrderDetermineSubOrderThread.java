/*
 * Submits the order held in OrderDetermineActivity.params off the UI thread through the activity's
 * networkClient and reports to its requestHandler. On response 1 the returned order is copied into
 * an OrderInfo and sent as message 4 when pay is "1", or message 3 otherwise. Response 0, a null
 * reply or any exception sends message 5 with a text to show. The loading dialog is closed in the
 * finally block whatever happened.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import org.json.JSONObject;

/**
 * @category 订单提交线程
 */
class OrderDetermineSubOrderThread extends Thread
{
	final OrderDetermineActivity activity;
	
	OrderDetermineSubOrderThread(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		Looper.prepare();
		try 
		{
			String jsonString = activity.networkClient.request("https://www.shop-service.example/index.php/appService/suborder", activity.params, activity);
			
			if (jsonString != null) 
			{
				JSONObject wholeJson = new JSONObject(jsonString);
				int response = wholeJson.getInt("response");
				if (1==response) 
				{
					JSONObject jso = wholeJson.getJSONObject("return");
					OrderInfo oi = new OrderInfo();
					oi.setOrderId(jso.getString("order_id"));
					oi.setOrderSn(jso.getString("order_sn"));
					oi.setGoodsAmount(jso.getString("goods_amount"));
					oi.setOrderSource(jso.getString("order_source"));
					oi.setPay(jso.getString("pay"));
					
					// Only the exact string "1" selects message 4; every other pay value, such as
					// "2", is sent as message 3.
					if("1".equals(oi.getPay()))
					{
						Message msg = activity.requestHandler.obtainMessage();
						msg.what = 4;
						msg.obj = oi;
						activity.requestHandler.sendMessage(msg);
					}
					else
					{
						Message msg = activity.requestHandler.obtainMessage();
						msg.what = 3;
						msg.obj = oi;
						activity.requestHandler.sendMessage(msg);
					}
				}
				else if(0 == response)
				{
					Message msg = activity.requestHandler.obtainMessage();
					msg.what = 5;
					// Response 0 carries the server's message as the return string, which is
					// passed on for display.
					msg.obj = wholeJson.getString("return");
					activity.requestHandler.sendMessage(msg);
				}
			}
			else
			{
				Message message = activity.requestHandler.obtainMessage();
				message.what = 5;
				message.obj = "网络异常，请稍后重试";
				activity.requestHandler.sendMessage(message);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Message message = activity.requestHandler.obtainMessage();
			message.what = 5;
			message.obj = "网络异常，请稍后重试";
			activity.requestHandler.sendMessage(message);
		}
		finally
		{
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop(); 
		}
	}
}

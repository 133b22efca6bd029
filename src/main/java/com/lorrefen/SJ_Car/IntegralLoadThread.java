/*
 * Fetches integral records on a background thread and parses the "return" array into
 * IntegralRecord objects stored in the activity's jifenList. On success it posts message 1 with
 * that list to the activity's handler. Every failure is reported as message 2, whether it is a
 * null reply, a response field other than 1, or an exception, so the handler gets no separate
 * network-error code. The loading dialog is dismissed in the finally block on all paths.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.CarModels.IntegralRecord;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 数据加载线程
 */
class IntegralLoadThread extends Thread
{
	final MyJifenActivity activity;
	private final Map params;
	
	IntegralLoadThread(MyJifenActivity activity, Map params)
	{
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		try
		{
			String jsonString = activity.requestHelper.request("http://www.shop-service.example/index.php/appService/getIntegral", params, activity);
			if (jsonString != null) 
			{
				JSONObject wholeJson1 = new JSONObject(jsonString);
				int response = wholeJson1.getInt("response");
				if(1==response)
				{
					JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("return");
					// A new list for each successful load means records from an earlier load are
					// never appended to.
					activity.jifenList = new ArrayList<IntegralRecord>();
					for(int i=0;i<jsonArray.length();i++)
					{
						IntegralRecord ir = new IntegralRecord();
						JSONObject singleJson = (JSONObject) jsonArray.opt(i);	
						ir.setId((singleJson).getString("id"));
						ir.setOrderSn((singleJson).getString("order_sn"));
						ir.setUid((singleJson).getString("uid"));
						ir.setSubject((singleJson).getString("subject"));
						ir.setIntegral((singleJson).getString("integral"));
						ir.setTime((singleJson).getString("time"));
						activity.jifenList.add(ir);
					}
					
					Message msg = activity.handler.obtainMessage();
					msg.what = 1;
					msg.obj = activity.jifenList;
					activity.handler.sendMessage(msg);	
				}
				else
				{
					Message msg = activity.handler.obtainMessage();
					msg.what = 2;
					activity.handler.sendMessage(msg);
				}
			}
			else
			{
				Message msg = activity.handler.obtainMessage();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Sent after the stack trace so the handler still gets a result when parsing fails
			// partway; records parsed before the failure remain in jifenList.
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
		finally
		{
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop(); 
		}
	}
}

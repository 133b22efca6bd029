/*
 * Loads the available appointment time slots for the date built by DateSelectListener and reports
 * to the activity's storeHandler. It sends code 1 with a list of TimeSlot id and name pairs, code
 * 2 when the server's response is not 1, and 404 for a null reply or any exception. The listener
 * is used only to reach its activity.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 数据加载线程
 */
class StoreTimeLoadThread extends Thread
{
	final DateSelectListener listener;
	private final Map params;
	
	StoreTimeLoadThread(DateSelectListener listener, Map params)
	{
		this.listener = listener;
		this.params = params;
	}
	
	@Override
	public void run()
	{
		Looper.prepare();
		try
		{
			String jsonString = listener.activity.networkClient.request("http://www.shop-service.example/index.php/appService/store_time", params, listener.activity);
			if (jsonString != null) 
			{
				JSONObject wholeJson = new JSONObject(jsonString);
				int response = wholeJson.getInt("response");
				if(1 == response)
				{
					JSONArray jsonArray = wholeJson.getJSONArray("return");
					// The server's slot order is kept, because TimeSlotConfirmListener later reads
					// this list by wheel position.
					ArrayList<TimeSlot> list = new ArrayList<TimeSlot>();
					for(int i=0;i<jsonArray.length();i++)
					{
						TimeSlot timeSlot = new TimeSlot();
						JSONObject singleJson = (JSONObject) jsonArray.opt(i);
						timeSlot.setId((singleJson).getString("id"));
						timeSlot.setName((singleJson).getString("name"));
						list.add(timeSlot);
					}
					
				    Message msg = listener.activity.storeHandler.obtainMessage();
					msg.what = 1;
					msg.obj = list;
					listener.activity.storeHandler.sendMessage(msg);
					
				}
				else
				{
				    Message msg = listener.activity.storeHandler.obtainMessage();
					msg.what = 2;
					listener.activity.storeHandler.sendMessage(msg);
				}
			}
			else
			{
				listener.activity.storeHandler.sendEmptyMessage(404);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			listener.activity.storeHandler.sendEmptyMessage(404);
		}
		finally
		{
			Looper.myLooper().quit();
			Looper.loop(); 
		}
	}
}

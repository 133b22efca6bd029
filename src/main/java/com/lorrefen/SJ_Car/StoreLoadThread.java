/*
 * Loads the candidate store list on a background thread and hands it to the activity's
 * requestHandler. On success it parses the "return" array into StoreInfo objects and sends code
 * 11, which makes the handler geocode the stores before they are shown. A response other than 1
 * sends 2, and a null reply or any exception sends 404.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.StoreInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 门店加载线程
 */
class StoreLoadThread extends Thread
{
	final OrderDetermineActivity activity;
	private final Map params;
	
	StoreLoadThread(OrderDetermineActivity activity, Map params)
	{
		this.activity = activity;
		this.params = params;
	}
	
	//传递消息给主线程
	@Override
	public void run()
	{
		Looper.prepare();
		try
		{
			String jsonString = activity.networkClient.request("http://www.shop-service.example/index.php/appService/get_store", params, activity);
			if (jsonString!=null)
			{
				JSONObject wholeJson = new JSONObject(jsonString);
				int response = wholeJson.getInt("response");
				if(1 == response)
				{
					// Collected in a local list and published only in the message, so the
					// activity's storeList is untouched until the handler takes it.
					ArrayList<StoreInfo> l = new ArrayList<StoreInfo>();
					JSONArray jsonArray = wholeJson.getJSONArray("return");
					for (int i = 0; i < jsonArray.length(); i++) 
					{
						StoreInfo store = new StoreInfo();
						JSONObject singleJson = (JSONObject) jsonArray.opt(i);
						store.setId((singleJson).getString("id"));
						store.setName((singleJson).getString("name"));
						store.setProvince((singleJson).getString("province"));
						store.setCity((singleJson).getString("city"));
						store.setArea((singleJson).getString("area"));
						store.setAddress((singleJson).getString("address"));
						store.setImage((singleJson).getString("image"));
						store.setLng((singleJson).getString("lng"));
						store.setLat((singleJson).getString("lat"));
						store.setTotalScore((singleJson).getString("total_score"));
						store.setOrderSum((singleJson).getString("order_sum"));
						store.setMaxPrice((singleJson).getString("max_price"));
						store.setMinPrice((singleJson).getString("min_price"));
						store.setAssure1((singleJson).getString("assure1"));
						store.setAssure2((singleJson).getString("assure2"));
						store.setAssure3((singleJson).getString("assure3"));
						store.setAssure4((singleJson).getString("assure4"));
						store.setAssure5((singleJson).getString("assure5"));
						l.add(store);
					}
					
					Message msg = activity.requestHandler.obtainMessage();
					// Code 11 rather than 1, so coordinates and distances are computed before the
					// handler's code 1 path sorts the list and picks the first store.
					msg.what = 11;
					msg.obj = l;
					activity.requestHandler.sendMessage(msg);
				}
				else
				{
					Message msg = activity.requestHandler.obtainMessage();
					msg.what = 2;
					activity.requestHandler.sendMessage(msg);
				}
			}
			else
			{
				Message msg = activity.requestHandler.obtainMessage();
				msg.what = 404;
				activity.requestHandler.sendMessage(msg);
			}
		}
		catch(Exception e)
		{
			// A parse failure partway through the array is reported as 404, and the stores read so
			// far are discarded.
			Message msg = activity.requestHandler.obtainMessage();
			msg.what = 404;
			activity.requestHandler.sendMessage(msg);
			
			e.printStackTrace();
		}
		finally
		{
			Looper.myLooper().quit();
			Looper.loop(); 
		}
	}
}

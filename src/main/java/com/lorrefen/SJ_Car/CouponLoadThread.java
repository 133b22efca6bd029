/*
 * Fetches the coupon list on a background thread and reports the result to the activity's handler
 * as a message code. It sends 1 with the parsed list on success, 2 when the server's response
 * field is not 1, and 404 when the request returns null. Coupons are parsed from the "return"
 * array into Coupon objects and stored in the activity's couponList before sending, so the
 * activity field and the message object are the same list. The loading dialog is dismissed on
 * every path, including exceptions.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.CarModels.Coupon;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 数据加载线程
 */
class CouponLoadThread extends Thread
{
	/**
	 * Supplies the request helper and the handler that receives results, and holds the couponList
	 * field this thread overwrites.
	 */
	final MyYhqActivity activity;
	private final Map params;
	
	CouponLoadThread(MyYhqActivity activity, Map params)
	{
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		try
		{
			String jsonString = activity.requestHelper.request("http://www.shop-service.example/index.php/appService/getCoupons", params, activity);
			if (jsonString != null) 
			{
				JSONObject wholeJson = new JSONObject(jsonString);
				int response = wholeJson.getInt("response");
				if(1==response)
				{
					JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("return");
					// A new list replaces the old one on each successful load, so repeated loads
					// never append duplicates.
					activity.couponList = new ArrayList<Coupon>();
					for(int i=0;i<jsonArray.length();i++)
					{
						Coupon coupon = new Coupon();
						JSONObject singleJson = (JSONObject) jsonArray.opt(i);	
						coupon.setId((singleJson).getString("id"));
						coupon.setUid((singleJson).getString("uid"));
						coupon.setOrderId((singleJson).getString("orderid"));
						coupon.setCoupons((singleJson).getString("coupons"));
						coupon.setCash((singleJson).getString("cash"));
						coupon.setEndtime((singleJson).getString("endtime"));
						coupon.setSort((singleJson).getString("sort"));
						coupon.setStatus((singleJson).getString("status"));
						coupon.setName((singleJson).getString("name"));
						coupon.setMobile((singleJson).getString("mobile"));
						coupon.setModuleId((singleJson).getString("module_id"));
						coupon.setItemId((singleJson).getString("item_id"));
						coupon.setActiveTime((singleJson).getString("active_time"));
						activity.couponList.add(coupon);
					}
					
					Message msg = activity.handler.obtainMessage();
					msg.what = 1;
					msg.obj = activity.couponList;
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
				msg.what = 404;
				activity.handler.sendMessage(msg);
			}
		}
		catch(Exception e)
		{
			// An exception here sends no message, so the handler's views stay as they were; only
			// the loading dialog is dismissed below.
			e.printStackTrace();
		}
		finally
		{
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop(); 
		}
	}
}

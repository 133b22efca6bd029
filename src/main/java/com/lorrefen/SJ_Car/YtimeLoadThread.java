/*
 * Fetches the booking time slots for one date through the activity's reqHelper on a background
 * thread and reports back by posting to the activity's submitHandler. A reply with response 1
 * becomes a list of TimeSlot objects, sent as code 1. Any other response sends code 2 with no
 * payload, and a null reply or any exception sends 404. These are the codes YtimeResultHandler's
 * switch reads.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

class YtimeLoadThread extends Thread
{
	final DateSelectClickListener owner;
	private final Map params;
	YtimeLoadThread(DateSelectClickListener dateSelectClickListener, Map map){
		owner = dateSelectClickListener;
		params = map;
	}
	@Override
	public void run(){
		Looper.prepare();
		try{
			String str = owner.activity.reqHelper.request("http://www.carservice.example/index.php/appService/getYtime", params,owner.activity);
			if(null != str){
				JSONObject json = new JSONObject(str);
				if(1 == json.getInt("response")){
					JSONArray items = json.getJSONArray("return");
					ArrayList timeSlots = new ArrayList();
					for(int i=0;i<items.length();i++){
						TimeSlot slot = new TimeSlot();
						JSONObject item = (JSONObject)items.opt(i);
						slot.setId(item.getString("id"));
						slot.setName(item.getString("name"));
						timeSlots.add(slot);
					}
					Message msg = owner.activity.submitHandler.obtainMessage();
					msg.what = 1;
					msg.obj = timeSlots;
					owner.activity.submitHandler.sendMessage(msg);
				}else{
					Message msg = owner.activity.submitHandler.obtainMessage();
					msg.what = 2;
					owner.activity.submitHandler.sendMessage(msg);
				}
			}else{
				Message msg = owner.activity.submitHandler.obtainMessage();
				msg.what = 404;
				owner.activity.submitHandler.sendMessage(msg);
			}
		}catch(Exception e){
			e.printStackTrace();
			Message msg = owner.activity.submitHandler.obtainMessage();
			msg.what = 404;
			owner.activity.submitHandler.sendMessage(msg);
		}finally{
			// quit before loop lets loop return at once, so the thread ends after it has posted
			// its message.
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}

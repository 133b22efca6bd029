/*
 * Background thread that asks the store_time service for the time slots of the date in params and
 * reports to timeSlotHandler: code 1 with a TimeSlot list when the flag is 1, code 2 for any other
 * flag.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 请求服务器，获取当前预约日期对应的时间段
class StoreTimeThread extends Thread {
    final ReserveDateClickListener owner;
    private final Map params;

    StoreTimeThread(ReserveDateClickListener reserveDateClickListener, Map params) {
    	owner = reserveDateClickListener;
        this.params = params;
    }

    @Override
    public void run() {
    	Looper.prepare();
    	try {
        	String result = owner.activity.priceCalculator.request("https://www.carshop.example/index.php/appService/store_time", params, owner.activity);
            // A null reply or an exception sends no message, so the time wheel keeps its previous
            // items and cancelButton its previous listener.
            if (result != null) {
            	JSONObject myObject = new JSONObject(result);
            	int flag = myObject.getInt("response");
                if (1 == flag) {
                	JSONArray myArray = myObject.getJSONArray("return");
                	// The list can be empty when return holds no entries; it is still sent as code
                	// 1.
                	ArrayList<CarModels.TimeSlot> list = new ArrayList<CarModels.TimeSlot>();
                    for (int index = 0; index < myArray.length(); index++) {
                    	CarModels.TimeSlot info = new CarModels.TimeSlot();
                    	JSONObject node = (JSONObject)myArray.opt(index);
                    	// Each node must hold id and name; one missing key throws and no message
                    	// is sent.
                    	info.setId(node.getString("id"));
                    	info.setName(node.getString("name"));
                    	list.add(info);
                    }
                    
                    Message msg = owner.activity.timeSlotHandler.obtainMessage();
					msg.what = 1;
					msg.obj = list;
					owner.activity.timeSlotHandler.sendMessage(msg);
                } else {
                	Message msg = owner.activity.timeSlotHandler.obtainMessage();
					msg.what = 2;
					owner.activity.timeSlotHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	Looper.myLooper().quit();
        	Looper.loop();
        }
    }
}

/*
 * Background thread that posts params to the getMeal service and, when the flag is 1, sends
 * HomePageActivity's messageHandler code 5 with the parsed records. Any other flag, a null reply
 * or an exception sends nothing, so the page gets no message in those cases.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import app.model.FifteenValueRecord;

// 请求服务器，获取套餐信息
class MealFetchThread extends Thread {
    private final Map params;
    final HomePageActivity activity;

    MealFetchThread(HomePageActivity homePageActivity, Map params) {
    	activity = homePageActivity;
        this.params = params;
    }

    @Override
    public void run() {
    	// Gives the worker thread a Looper, which the finally block quits.
    	Looper.prepare();
    	try {
        	String result = activity.httpHelper.request("https://www.carshop.example/index.php/appService/getMeal", this.params, activity);
            if (result != null) {
                JSONObject myObject = new JSONObject(result);
                int flag = myObject.getInt("response");
                if (1 == flag) {
                	JSONObject myObject2 = new JSONObject(result);
                	JSONArray myArray = myObject2.getJSONArray("return");
                    ArrayList<FifteenValueRecord> list = new ArrayList<FifteenValueRecord>(); 
                    for (int index = 0; index < myArray.length(); index++) {
                    	FifteenValueRecord info = new FifteenValueRecord();
                    	// A missing key in any node throws, and the whole list is dropped because
                    	// the message is sent only after the loop ends.
                    	JSONObject node = (JSONObject)myArray.opt(index);
                    	// Fields map by position: value1 id, value2 name, value3 price, value4
                    	// sale_price, value5 pic_path_app, value6 sold_pic_path_app, value7
                    	// limit_buy, value8 introduce, value9 promotion, value10 discount_amount,
                    	// value11 stock, value12 sales_num, value13 up_time, value14 create_time.
                    	info.setValue1(node.getString("id"));
                    	info.setValue2(node.getString("name"));
                    	info.setValue3(node.getString("price"));
                    	info.setValue4(node.getString("sale_price"));
                    	info.setValue5(node.getString("pic_path_app"));
                    	info.setValue6(node.getString("sold_pic_path_app"));
                    	info.setValue7(node.getString("limit_buy"));
                    	info.setValue8(node.getString("introduce"));
                    	info.setValue9(node.getString("promotion"));
                    	info.setValue10(node.getString("discount_amount"));
                    	info.setValue11(node.getString("stock"));
                    	info.setValue12(node.getString("sales_num"));
                    	info.setValue13(node.getString("up_time"));
                    	info.setValue14(node.getString("create_time"));
                    	list.add(info);
                    }
                    Message msg = activity.messageHandler.obtainMessage();
					// Code 5 carries an ArrayList of FifteenValueRecord, which may be empty.
					msg.what = 5;
					msg.obj = list;
					activity.messageHandler.sendMessage(msg);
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

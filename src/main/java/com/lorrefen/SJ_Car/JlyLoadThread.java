/*
 * Background thread that posts params to the getMeal service, parses the reply into AnnexDetail
 * items and reports to the activity's handler with a message code: 1 with the item list, 2 when
 * the server flag is 0, and 404 when no reply comes or parsing fails. Before sending code 1 it
 * also stores the items and the advert path in MyApplication statics. The loading dialog is
 * dismissed in finally whatever the outcome.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

// 请求服务器，获取商品列表及广告图片路径
class JlyLoadThread extends Thread {
    private final Map params;
    final JLYActivity activity;

    JlyLoadThread(JLYActivity jlyPageActivity, Map params) {
        activity = jlyPageActivity;
        this.params = params;
    }

    @Override
    public void run() {
    	// Gives this worker thread its own Looper, which the finally block quits at the end of
    	// run.
    	Looper.prepare();
    	try {
        	String result = activity.networkClient.request("https://www.carshop.example/index.php/appService/getMeal", this.params, activity);
        	
            if (result != null) {
            	JSONObject myObject = new JSONObject(result);
            	int flag = myObject.getInt("response");
            	if (1 == flag) {
            		JSONArray array = myObject.getJSONArray("return");
            		
            		// With flag 1, return1 must be present. If it is missing, this throws and the
            		// catch sends 404. The advert path is stored before code 1 so the handler
            		// can read it.
            		JSONObject obj = myObject.getJSONObject("return1");
            		MyApplication.carTypeName = obj.getString("advert_path_app");
            		
            		// activity.items is replaced before parsing, so if a node lacks a field and
            		// the loop throws, the activity keeps a partly filled list while carList is
            		// left untouched and 404 is sent.
            		activity.items = new ArrayList<CarModels.AnnexDetail>();
                    for (int index = 0; index < array.length(); index++) {
                    	CarModels.AnnexDetail detail = new CarModels.AnnexDetail();
                    	// Every key read with getString must exist in each node; discount_amount
                    	// is kept through setReservedTwo.
                    	JSONObject node = (JSONObject)array.opt(index);
                    	detail.setId(node.getString("id"));
                    	detail.setAnnexId(node.getString("annex_id"));
                    	detail.setName(node.getString("name"));
                    	detail.setTitle(node.getString("title"));
                    	detail.setPrice(node.getString("price"));
                    	detail.setDeposit(node.getString("deposit"));
                    	detail.setCount(node.getString("count"));
                    	detail.setSort(node.getString("sort"));
                    	detail.setLimitBuy(node.getString("limit_buy"));
                    	detail.setSpecial(node.getString("special"));
                    	detail.setStatus(node.getString("status"));
                    	detail.setPicPathApp(node.getString("pic_path_app"));
                    	detail.setReservedTwo(node.getString("discount_amount"));
                    	activity.items.add(detail);
                    }
                    // carList shares the same list object that the code 1 message carries.
                    MyApplication.carList = activity.items;
                    
                    Message msg = activity.handler.obtainMessage();
					msg.what = 1;
					msg.obj = activity.items;
					activity.handler.sendMessage(msg);
            	} else {
            		// A flag other than 0 or 1 sends no message, so the handler's panels stay as
            		// they were and only the dialog is dismissed.
            		if (0 == flag) {
            			Message msg = activity.handler.obtainMessage();
    					msg.what = 2;
    					activity.handler.sendMessage(msg);
            		}
            	}
            } else {
            	Message msg = activity.handler.obtainMessage();
				msg.what = 404;
				activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	Message msg = activity.handler.obtainMessage();
			msg.what = 404;
			activity.handler.sendMessage(msg);
        } finally {
        	// The dialog is dismissed before the looper runs and ends, so it closes on
        	// every outcome.
        	LoadingDialogManager.getInstance().dismissLoading();
        	Looper.myLooper().quit();
        	Looper.loop();
        }
    }
}

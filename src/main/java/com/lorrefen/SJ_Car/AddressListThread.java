/*
 * Worker thread that posts the params to the member address service, parses the JSON reply into
 * PreMemberAddress objects and reports to the activity's handler by message code. Code 1 carries
 * the list in obj and 0 means the server answered with status 0. Code 404 covers both a null
 * response and any exception thrown while requesting or parsing. The finally block dismisses the
 * loading dialog on every path, so the caller shows it before starting the thread.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreMemberAddress;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class AddressListThread extends Thread {
	/** post参数的Map集合 */
	private final Map params;

	final ChooseShippingAddressActivity activity;
	AddressListThread(ChooseShippingAddressActivity chooseShippingAddressActivity, Map params) {
		activity = chooseShippingAddressActivity;
		this.params = params;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			// 调用Http实用工具类向服务器发送请求
			String reponse = activity.helper.request("http://www.autoshop.example/index.php/appService/member_address", params,
					activity);
			// 如果服务器响应不为空的处理
			if (reponse != null) {
				JSONObject jsonObject = new JSONObject(reponse); // 获取服务器响应的json数据
				// Only status 1 and 0 send a message; any other status sends nothing to the
				// handler.
				int status = jsonObject.getInt("response"); // 获取服务器响应状态码
				// 获取成功
				if (1 == status) {
					JSONArray jsonArray = jsonObject.getJSONArray("return"); // 获取服务器响应的json数据
					ArrayList<PreMemberAddress> list = new ArrayList<PreMemberAddress>();
					for (int i = 0; i < jsonArray.length(); i++) {
						PreMemberAddress memberAddress = new PreMemberAddress();
						// The index stays within the array's length, but getString throws
						// JSONException when an entry lacks any of the nine keys, which sends the
						// whole load to the 404 path.
						JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
						
						memberAddress.setId(jsonObject2.getString("id"));
						memberAddress.setUid(jsonObject2.getString("uid"));
						memberAddress.setName(jsonObject2.getString("name"));
						memberAddress.setMobile(jsonObject2.getString("mobile"));
						memberAddress.setProvince(jsonObject2.getString("province"));
						memberAddress.setCity(jsonObject2.getString("city"));
						memberAddress.setArea(jsonObject2.getString("area"));
						memberAddress.setAddress(jsonObject2.getString("address"));
						memberAddress.setDefaults(jsonObject2.getString("defaults"));

						list.add(memberAddress);
					}
					// obtainMessage ties the message to the activity's handler, so sendMessage
					// delivers it on the thread that created that handler.
					Message message = activity.handler.obtainMessage();
					message.what = 1;
					message.obj = list;
					activity.handler.sendMessage(message);
				} else if (0 == status) {
					Message message = activity.handler.obtainMessage();
					message.what = 0;
					activity.handler.sendMessage(message);
				}
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 404;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = activity.handler.obtainMessage();
			message.what = 404;
			activity.handler.sendMessage(message);
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop();
		}
	}

}

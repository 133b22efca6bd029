/*
 * Worker thread that requests the open areas, builds one AddressInfo per entry and hands the list
 * to CityHandler. Only area_name is read, and it is stored as the district. Status 1 posts code 1
 * with the list as obj, while a null response or any exception posts 404. The finally block
 * dismisses the loading dialog on every path.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AddressInfo;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class CityListThread extends Thread {
	/** post参数的Map集合 */
	private final Map params;

	final CityActivity activity;
	CityListThread(CityActivity cityActivity, Map params) {
		activity = cityActivity;
		this.params = params;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			// 调用Http实用工具类向服务器发送请求
			String reponse = activity.helper.request("http://www.autoshop.example/index.php/appService/getOpenArea", params,
					activity);
			// 如果服务器响应不为空的处理
			if (reponse != null) {
				JSONObject jsonObject = new JSONObject(reponse); // 获取服务器响应的json数据
				int status = jsonObject.getInt("response"); // 获取服务器响应状态码
				// 获取成功
				if (1 == status) {
					JSONArray jsonArray = new JSONObject(reponse).getJSONArray("return"); // 获取服务器响应的json数据
					// The list is assigned to activity.cities from this worker thread and also
					// sent as obj; CityHandler assigns the same reference again on the UI thread.
					activity.cities = new ArrayList<AddressInfo>();;
					for (int i = 0; i < jsonArray.length(); i++) {
						AddressInfo addressInfo = new AddressInfo();
						JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
						
						addressInfo.setDistrict(jsonObject2.getString("area_name"));

						activity.cities.add(addressInfo);
					}
					Message message = activity.handler.obtainMessage();
					message.what = 1;
					message.obj = activity.cities;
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

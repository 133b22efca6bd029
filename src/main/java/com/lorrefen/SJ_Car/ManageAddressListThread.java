/*
 * Loads the member's shipping addresses for ManageShippingAddressActivity off the UI thread
 * through the activity's loader. Each entry of the member_address reply's return array becomes a
 * PreMemberAddress with its id, uid, contact, region, address and defaults flag. A single message
 * is filled in and sent with one of three codes: 1 with the list, 0 when the server answers with
 * another response, or 404 when there is no reply. The loading dialog is closed in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreMemberAddress;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * 后台加载收货地址列表(管理收货地址)
 */
class ManageAddressListThread extends Thread {

	private final Map params;

	final ManageShippingAddressActivity activity;

	ManageAddressListThread(ManageShippingAddressActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		// Obtained before the request, so each outcome only sets what and obj and shares the
		// single send below.
		Message message = activity.handler.obtainMessage();
		try {
			String reponse = activity.loader.request("http://www.autoshop.example/index.php/appService/member_address", params,
					activity);
			if (reponse != null) {
				JSONObject jsonObject = new JSONObject(reponse);
				if (1 == jsonObject.getInt("response")) {
					JSONArray jsonArray = jsonObject.getJSONArray("return");
					ArrayList<PreMemberAddress> list = new ArrayList<PreMemberAddress>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = (JSONObject) jsonArray.opt(i);
						PreMemberAddress memberAddress = new PreMemberAddress();
						memberAddress.setId(item.getString("id"));
						memberAddress.setUid(item.getString("uid"));
						memberAddress.setName(item.getString("name"));
						memberAddress.setMobile(item.getString("mobile"));
						memberAddress.setProvince(item.getString("province"));
						memberAddress.setCity(item.getString("city"));
						memberAddress.setArea(item.getString("area"));
						memberAddress.setAddress(item.getString("address"));
						memberAddress.setDefaults(item.getString("defaults"));
						list.add(memberAddress);
					}
					message.what = 1;
					message.obj = list;
				} else {
					message.what = 0;
				}
			} else {
				message.what = 404;
			}
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();
		}
	}
}

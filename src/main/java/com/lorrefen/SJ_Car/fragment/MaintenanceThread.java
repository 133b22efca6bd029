/*
 * Fetches maintenance product lists from the getBigMaint service for CarPartsFragment on a
 * background thread and posts the outcome to fragment.dataHandler. The request goes through
 * fragment.productHelper with the caller's params. The JSON reply is split into oil items from
 * return and filters from return1; the filters are sorted by type into four lists, and all five
 * lists go into a map under jiyou, jilv, kqlv, ktlv and ylv that is sent as message 1. A null
 * reply sends 404, while a response code other than 1 or any exception sends 2.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import app.model.PreOnlineProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class MaintenanceThread extends Thread {

	final CarPartsFragment fragment;
	private final Map params;

	/**
	 * The fragment's productHelper and dataHandler must be ready before the thread is started.
	 */
	MaintenanceThread(CarPartsFragment carPartsFragment, Map paramsMap) {
		this.fragment = carPartsFragment;
		this.params = paramsMap;
	}

	@Override
	public void run() {
		// The looper is quit before Looper.loop() in the finally block, so the thread ends after
		// posting its result.
		Looper.prepare();
		try {
			String passXml = fragment.productHelper.request("http://www.carservice.example/index.php/appService/getBigMaint", params, fragment.getActivity());
			// A null reply is reported as 404, kept apart from the failure code 2.
			if (passXml != null) {
				JSONObject jsonObj = new JSONObject(passXml);
				if (1 == jsonObj.getInt("response")) {
					Map map = new HashMap();
					List jiyouList = new ArrayList();
					// When return is the string false, message 2 is sent, but processing continues
					// and message 1 still follows with an empty oil list and any filters.
					if ("false".equals(jsonObj.getString("return"))) {
						Message msg = fragment.dataHandler.obtainMessage();
						msg.what = 2;
						fragment.dataHandler.sendMessage(msg);
					} else {
						JSONArray array = jsonObj.getJSONArray("return");
						// Each oil entry gets ptype 1 and count 1; a missing key makes getString
						// throw JSONException, which the catch turns into message 2.
						for (int i = 0; i < array.length(); i++) {
							JSONObject JSonObjectInfo = (JSONObject) array.opt(i);
							PreOnlineProductItem item = new PreOnlineProductItem();
							item.setPname(JSonObjectInfo.getString("pname"));
							item.setId(JSonObjectInfo.getString("id"));
							item.setProductId(JSonObjectInfo.getString("product_id"));
							item.setName(JSonObjectInfo.getString("name"));
							item.setTitle(JSonObjectInfo.getString("title"));
							item.setLevel(JSonObjectInfo.getString("level"));
							item.setVis(JSonObjectInfo.getString("vis"));
							item.setMade(JSonObjectInfo.getString("made"));
							item.setForm(JSonObjectInfo.getString("form"));
							item.setStock(JSonObjectInfo.getString("stock"));
							item.setSalesNum(JSonObjectInfo.getString("sales_num"));
							item.setRise(JSonObjectInfo.getString("rise"));
							item.setSalesPrice(JSonObjectInfo.getString("sales_price"));
							item.setImage(JSonObjectInfo.getString("image_app"));
							item.setCarLevel(JSonObjectInfo.getString("car_level"));
							item.setPtype("1"); // 机油 1
							item.setNum(1);
							jiyouList.add(item);
						}
					}
					List jilvList = new ArrayList();
					List kgLvList = new ArrayList();
					List ktLvList = new ArrayList();
					List ylvList = new ArrayList();
					if (!"false".equals(jsonObj.getString("return1"))) {
						JSONArray array = jsonObj.getJSONArray("return1");
						for (int i = 0; i < array.length(); i++) {
							JSONObject JSonObjectInfo = (JSONObject) array.opt(i);
							PreOnlineProductItem item = new PreOnlineProductItem();
							item.setId(JSonObjectInfo.getString("id"));
							item.setProductId(JSonObjectInfo.getString("filter_id"));
							item.setName(JSonObjectInfo.getString("name"));
							item.setSalesPrice(JSonObjectInfo.getString("sales_price"));
							item.setImage(JSonObjectInfo.getString("image_app"));
							item.setPtype(JSonObjectInfo.getString("type"));
							item.setPname(JSonObjectInfo.getString("pname"));
							item.setNum(1);
							// Filters keep their server type, and types other than 2 to 5 are
							// dropped.
							if ("2".equals(JSonObjectInfo.getString("type"))) {
								jilvList.add(item);
							} else if ("3".equals(JSonObjectInfo.getString("type"))) {
								kgLvList.add(item);
							} else if ("4".equals(JSonObjectInfo.getString("type"))) {
								ktLvList.add(item);
							} else if ("5".equals(JSonObjectInfo.getString("type"))) {
								ylvList.add(item);
							}
						}
					}
					map.put("jiyou", jiyouList);
					map.put("jilv", jilvList);
					map.put("kqlv", kgLvList);
					map.put("ktlv", ktLvList);
					map.put("ylv", ylvList);
					Message msg = fragment.dataHandler.obtainMessage();
					msg.what = 1;
					// The map travels as msg.obj to the fragment's handler.
					msg.obj = map;
					fragment.dataHandler.sendMessage(msg);
				} else {
					Message msg = fragment.dataHandler.obtainMessage();
					msg.what = 2;
					fragment.dataHandler.sendMessage(msg);
				}
			} else {
				Message msg = fragment.dataHandler.obtainMessage();
				msg.what = 404;
				fragment.dataHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any exception, including JSON parsing errors, ends as message 2.
			Message msg = fragment.dataHandler.obtainMessage();
			msg.what = 2;
			fragment.dataHandler.sendMessage(msg);
			e.printStackTrace();
		} finally {
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}

package com.lorrefen.SJ_Car;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * 地区: 取当前城市开通的区县, 选中的写进表单的 city
 */
class AreaClickListener2 implements View.OnClickListener {
	final ESCJCTxxxActivity activity;

	AreaClickListener2(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		LoadingDialogManager.getInstance().showLoading(activity);
		activity.payInfo = new HttpClientHelper();
		final Map params = new HashMap();
		params.put("city_id", activity.getSharedPreferences("homedw", 0).getString("xzcity_id", ""));
		new Thread() {
			@Override
			public void run() {
				try {
					String result = activity.payInfo.request(
							"http://www.autoshop.example/index.php/appService/getOpenArea", params, activity);
					if (result != null && 1 == new JSONObject(result).getInt("response")) {
						JSONArray areas = new JSONObject(result).getJSONArray("return");
						final String[] names = new String[areas.length()];
						for (int i = 0; i < names.length; i++) {
							names[i] = areas.getJSONObject(i).getString("area_name");
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										activity.getSharedPreferences("escjctijiao", 0).edit().putString("city", names[which]).commit();
										((TextView) v).setText(names[which]);
									}
								}).show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					LoadingDialogManager.getInstance().dismissLoading();
				}
			}
		}.start();
	}
}

/*
 * Click handler for the old booking form's area field. It shows a loading dialog and, on a
 * background thread, posts the chosen city id read from the homedw preferences. When the response
 * is 1, it turns the returned list into area names and shows them in a dialog on the UI thread.
 * Picking a name stores it under city in the form's preferences and writes it onto the clicked
 * view. The subclass receives the request helper through setHelper before the request starts, and
 * the loading dialog is dismissed in finally.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * 旧版预约表单的地区: 取当前城市开通的区县, 选中的写进表单的 city
 */
abstract class OrderFormAreaListener implements View.OnClickListener {
	private final Activity activity;
	/**
	 * Name of the SharedPreferences file for this form; the picked area is saved there under city.
	 */
	private final String formPrefs;

	OrderFormAreaListener(Activity activity, String formPrefs) {
		this.activity = activity;
		this.formPrefs = formPrefs;
	}

	/** 请求所用的 helper 交给表单保存 */
	abstract void setHelper(HttpClientHelper helper);

	@Override
	public void onClick(final View v) {
		LoadingDialogManager.getInstance().showLoading(activity);
		final HttpClientHelper helper = new HttpClientHelper();
		// Handed over before the thread starts, so the form holds the same helper that makes this
		// request.
		setHelper(helper);
		final Map params = new HashMap();
		// An unset city id falls back to an empty string and is still sent.
		params.put("city_id", activity.getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("xzcity_id", ""));
		// Shared by the null-result path and the exception path, so both show the same toast on
		// the UI thread.
		final Runnable failed = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "获取地区失败", Toast.LENGTH_SHORT).show();
			}
		};
		new Thread() {
			@Override
			public void run() {
				try {
					String result = helper.request(
							"http://www.autoshop.example/index.php/appService/getOpenArea", params, activity);
					// Only a response of 1 opens the dialog; the body is parsed a second time
					// below to read the return array.
					if (result != null && 1 == new JSONObject(result).getInt("response")) {
						JSONArray areas = new JSONObject(result).getJSONArray("return");
						// names is final so the dialog's item listener can index it by the chosen
						// position which.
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
										// v is cast to TextView, so this listener must be set on a
										// TextView or one of its subclasses.
										activity.getSharedPreferences(formPrefs, Context.MODE_PRIVATE).edit().putString("city", names[which]).commit();
										((TextView) v).setText(names[which]);
									}
								}).show();
							}
						});
					} else if (result == null) {
						activity.runOnUiThread(failed);
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.runOnUiThread(failed);
				} finally {
					LoadingDialogManager.getInstance().dismissLoading();
				}
			}
		}.start();
	}
}

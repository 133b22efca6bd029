/*
 * Input is validated in order: a non-empty name, a non-empty phone, then the phone pattern. Each
 * failure shows a toast and keeps the screen open. Back and the back key finish without calling
 * setResult, so the caller receives RESULT_CANCELED.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.Map;

/**
 * Contact form that returns the name and phone to the caller through setResult. It is prefilled
 * from the "grzx" preferences when logged in.
 */
public class OdGrxxActivity extends Activity implements OnClickListener {

	private EditText nameEdit;
	private EditText phoneEdit;
	private LinearLayout saveLayout;

	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Still valid here because setContentView has not been called yet.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_od_grxx);

		AppManager.getInstance().addActivity(this);
		
		AppManager.getInstance().addActivity(this);

		initViews();

		// MyApplication.isLoggedIn is a static flag; when it is false, both fields start empty.
		if (MyApplication.isLoggedIn) {

			Map grxx;

			grxx = PrefsStore.getInstance().readMap(this.getSharedPreferences("grzx", Context.MODE_PRIVATE));

			nameEdit.setText((CharSequence) grxx.get("name"));
			// The phone field is filled from the stored "username" entry.
			phoneEdit.setText((CharSequence) grxx.get("username"));

		}
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.odg_name);
		phoneEdit = (EditText) findViewById(R.id.odg_phone);
		saveLayout = (LinearLayout) findViewById(R.id.odg_save);
		saveLayout.setOnClickListener(this);

		backLayout = (LinearLayout) findViewById(R.id.odg_back);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.odg_back:
			closeActivity();
			break;

		case R.id.odg_save:
			if (!"".equals(nameEdit.getText().toString())) {
				if (!"".equals(phoneEdit.getText().toString())) {
					// matches requires the whole string to fit, so the phone must be exactly 11
					// digits starting with 1. "12345678901" passes, while "2345678901" and "123
					// 4567 8901" fail. The pattern runs on trimmed text, but the extras below
					// carry the untrimmed text.
					if (phoneEdit.getText().toString().trim().trim().matches("1[0-9]{10}")) {

						Intent data = new Intent();
						data.putExtra("name", nameEdit.getText().toString());
						data.putExtra("phone", phoneEdit.getText().toString());
						setResult(RESULT_OK, data);

						// Finished through AppManager right after setResult, so the result is
						// delivered to the caller.
						AppManager.getInstance().finishActivity(OdGrxxActivity.this);

					} else {
						AppUtils.showToast(this, "请填写正确的手机号码");
					}
				} else {
					AppUtils.showToast(this, "请填写手机号码");
				}
			} else {
				AppUtils.showToast(this, "请填写姓名");
			}
			break;

		default:
			break;
		}
	}

	private void closeActivity() {
		AppManager.getInstance().finishActivity(OdGrxxActivity.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

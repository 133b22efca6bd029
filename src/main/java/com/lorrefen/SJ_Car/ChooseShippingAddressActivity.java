/*
 * Shows the shipping address list for the uid stored in the grzx preferences, with an add button
 * that opens AddShippingAddressActivity. The list is fetched in onResume rather than onCreate, so
 * it loads on first show and again each time the screen returns to the front, such as after adding
 * an address. AddressListThread does the fetch, and ChooseAddressHandler is given this activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapter.ChooseAddressAdapter;
import app.init.CrashHandler;
import app.init.HttpClientHelper;

/**
 * 选择送货地址
 */
public class ChooseShippingAddressActivity extends Activity implements
		View.OnClickListener {
	public static final String TAG = ChooseShippingAddressActivity.class.getSimpleName();
	private LinearLayout backLayout;
	LinearLayout noLayout, yesLayout, addLayout;
	TextView noAddressText;
	ListView listView;
	ChooseAddressAdapter adapter;
	ArrayList addresses;
	HttpClientHelper helper;

	Handler handler = new ChooseAddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_shipping_address);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		helper = new HttpClientHelper();
		initViews();
	}

	@Override
	protected void onResume() {
		// Resets the empty-state text and the list to the visible-list state before each fetch, so
		// a previous empty result does not stay on screen.
		noAddressText.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		loadAddresses();
		super.onResume();
	}

	private void initViews() {
		noAddressText = (TextView) findViewById(R.id.csa_nosa);
		backLayout = (LinearLayout) findViewById(R.id.csa_back);
		noLayout = (LinearLayout) findViewById(R.id.csa_no);
		yesLayout = (LinearLayout) findViewById(R.id.csa_yes);
		addLayout = (LinearLayout) findViewById(R.id.csa_add);
		listView = (ListView) findViewById(R.id.csa_listview);

		backLayout.setOnClickListener(this);
		addLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.csa_back:
			goBack();
			break;
		case R.id.csa_add:
			// Adding happens on a separate screen, and the new address appears here through the
			// reload in onResume.
			Intent intent = new Intent(this, AddShippingAddressActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void loadAddresses() {
		LoadingDialogManager.getInstance().showLoading(this);
		Map params = new HashMap();
		// uid comes from the grzx preferences and is the only request parameter.
		String uid = (String) PrefsStore.getInstance()
				.readMap(getSharedPreferences("grzx", Activity.MODE_PRIVATE)).get("uid");
		params.put("uid", uid);
		AddressListThread thread = new AddressListThread(this, params);
		thread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void goBack() {
		AppManager.getInstance().finishActivity(this);
	}
}

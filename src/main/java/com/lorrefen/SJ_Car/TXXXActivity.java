/*
 * Collects a customer's name, address, phone, plate, VIN, date and time slot for a service order,
 * and shows the price after coupon cash and points. The "bs" extra picks the preference file to
 * work in: "xby" uses "tijiaoxinxi" and "dby" uses "tijiaoxinxi1". onCreate wires the views, fills
 * the form from that file, and for logged-in users works out how far points and coupon cash cover
 * the price. Submitting writes the form back into a preference file, copies its non-empty entries
 * into a map, and hands that map to an OrderUploadThread. It also clears the "yzm" file. Separate
 * listener objects receive this activity and handle clicks, date and area picks, and the points
 * checkbox.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import network.SmsCodeObserver;
import app.common.AppUtils;
import app.common.PhoneCodeTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//填写信息
public class TXXXActivity extends Activity {

	String cachedText = "";
	private TextView areaText;
	private TextView submitText;
	EditText addressEdit;
	private TextView dateText;
	SharedPreferences couponPrefs;
	SharedPreferences orderPrefsAlt;
	double totalPrice;
	TextView totalText;
	String pendingText;
	private CheckBox pointsCheckBox;
	private LinearLayout usageLayout;
	private TextView vinHintText;
	String pendingTextAlt;
	List plateList;
	double points;
	EditText vinEdit;
	EditText plateEdit;
	private Spinner plateSpinner;
	SmsCodeObserver verifyObserver;
	MyApplication app;
	String price;
	String coupons;
	boolean hasLogin = false;
	EditText verifyCodeEdit;
	EditText phoneEdit;
	SharedPreferences personalPrefs;
	SharedPreferences verifyPrefs;
	TextView pointsText;
	EditText nameEdit;
	SharedPreferences orderPrefs;
	HttpClientHelper loadingHelper;
	Button cityButton;
	double cashAmount;
	String userId;
	private Button verifyButton;
	Button onlinePayButton;
	Button onsitePayButton;
	private LinearLayout backLayout;
	private LinearLayout couponLayout;
	private TextView timeText;
	/**
	 * The handler gets a reference to this activity.
	 */
	Handler orderHandler = new TxxxOrderHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the content resolver the SMS code observer built in onCreate.
		getContentResolver().unregisterContentObserver(verifyObserver);
	}
	String onsiteLabel = "现场";
	String source;
	boolean isFirst = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_txxx);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// Read before initViews, because initViews uses source to decide which file receives the
		// province.
		source = getIntent().getStringExtra("bs");
		initViews();
		this.app = ((MyApplication) getApplication());
		// Runs after initViews, because it writes into the views that initViews looks up.
		loadSavedData();
		// The Handler is created on the UI thread during onCreate, so it is bound to the main
		// looper. The observer is given the verify code field.
		this.verifyObserver = new SmsCodeObserver(new Handler(), this, this.verifyCodeEdit);
		// The timer takes the verify button and two string resource ids, and is passed on to the
		// button's click listener.
		PhoneCodeTimer codeTimer = new PhoneCodeTimer(this.verifyButton, R.string.appkefu_titlebar_backbtn_title,
				R.string.appkefu_titlebar_title_text);

		this.verifyButton.setOnClickListener(new VerifyClickListener(this, codeTimer));
		// Hidden by default and shown again only in the logged-in branch.
		pointsCheckBox.setVisibility(View.INVISIBLE);
		// Price comes from the same file that the source selects. If source matches neither value,
		// price stays null.
		if ("xby".equals(source)) {
			price = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE).getString("prices", "");
		} else if ("dby".equals(source)) {
			price = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE).getString("prices", "");
		}

		personalPrefs = getSharedPreferences("grzx", Context.MODE_PRIVATE);
		couponPrefs = getSharedPreferences("youhuiquan", Context.MODE_PRIVATE);
		// A user counts as logged in when the "grzx" file has a "username" key at all, whatever
		// its value.
		hasLogin = personalPrefs.contains("username");
		if (hasLogin) {
			userId = personalPrefs.getString("uid", "");
			AppUtils.loadPlates(this, userId);


			pointsCheckBox.setVisibility(View.VISIBLE);
			// Double.valueOf throws NumberFormatException on non-numeric text, so "integral" here
			// and price below must hold numbers.
			points = Double.valueOf(personalPrefs.getString("integral", ""));
			cashAmount = Double.valueOf(couponPrefs.getString("cash", "0"));
			coupons = couponPrefs.getString("coupons", "0");
			totalPrice = Double.valueOf(price);
			// The test checks whether points (100 per yuan) plus coupon cash cover the price. With
			// 5000 points, 10 cash and a price of 55: 50 + 10 - 55 = 5 >= 0, so this branch shows
			// 4500 points worth 45.0 yuan.
			if ((points / 100) + cashAmount - totalPrice >= 0) {
				// The difference is multiplied before rounding to whole points, so a 40.5 yuan gap
				// shows as 4050 points.
				pointsText.setText("可用" + (int) Math.round((totalPrice - cashAmount) * 100) + "积分，抵用" + (totalPrice - cashAmount) + "元");
				// Shows the price less coupon cash, to two decimals. In the example, 55 - 10 gives
				// "45.00".
				totalText.setText(String.format("%.2f", totalPrice - cashAmount));
				orderPrefs = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
				orderPrefsAlt = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
				// In both branches, both order files get the selected coupons and an "integral" of
				// "0". The files therefore start with no points applied, whichever source is
				// active.
				SharedPreferences.Editor editor = orderPrefs.edit();
				editor.putString("radiocoupons", coupons);
				editor.putString("integral", "0");
				editor.commit();
				editor = orderPrefsAlt.edit();
				editor.putString("radiocoupons", coupons);
				editor.putString("integral", "0");
				editor.commit();
			} else {
				// Points fall short, so the full balance is offered. With 2000 points, 10 cash and
				// a price of 55: 20 + 10 - 55 < 0, so the text shows 2000 points worth 20.0 yuan.
				pointsText.setText("可用" + (int) points + "积分，抵用" + (points / 100) + "元");
				totalText.setText(String.format("%.2f", totalPrice - cashAmount));
				orderPrefs = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
				orderPrefsAlt = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = orderPrefs.edit();
				editor.putString("radiocoupons", coupons);
				editor.putString("integral", "0");
				editor.commit();
				editor = orderPrefsAlt.edit();
				editor.putString("radiocoupons", coupons);
				editor.putString("integral", "0");
				editor.commit();
			}
			pointsCheckBox.setOnCheckedChangeListener(new TxxxPointsCheckListener(this));
		} else {
			// Without a login, no discount is worked out and the raw price string is shown.
			totalText.setText(price);
		}
	}

	/**
	 * 加载保存的数据
	 */
	private void loadSavedData() {
		// Chooses the order file by source, in the same way as onCreate.
		SharedPreferences prefs = null;
		if ("xby".equals(source)) {
			prefs = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
		} else if ("dby".equals(source)) {
			prefs = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
		}
		SharedPreferences timeSlotPrefs = getSharedPreferences("yysjd", Context.MODE_PRIVATE);
		nameEdit.setText(prefs.getString("name", ""));
		addressEdit.setText(prefs.getString("address", ""));
		phoneEdit.setText(prefs.getString("mobile", ""));
		plateEdit.setText(prefs.getString("car_plate1", ""));
		vinEdit.setText(prefs.getString("vin", ""));
		String key = prefs.getString("yid", "");
		// Scans every key in the time-slot file for the stored "yid". When no key matches, value
		// stays "" and the time label is blank. For example, yid "3" shows the string stored under
		// key "3".
		Map map = timeSlotPrefs.getAll();
		String value = "";

		for (Object object : map.keySet()) {
			if (key.equals(object)) {
				value = timeSlotPrefs.getString(key, "");
			}
		}

		dateText.setText(prefs.getString("ytime", ""));
		timeText.setText(value);
		verifyCodeEdit.setText(prefs.getString("order_verify", ""));
		areaText.setText(prefs.getString("city", ""));
	}

	/**
	 * 提交订单
	 */
	final void submitOrder() {
		// Shows the loading dialog before the fields are read. submitAlternateOrder shows it only
		// after building the map.
		LoadingDialogManager.getInstance().showLoading(this);
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = phoneEdit.getText().toString();
		String plate = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();

		// Writes into orderPrefs whatever the source is. submitAlternateOrder does the same with
		// orderPrefsAlt.
		SharedPreferences.Editor editor = orderPrefs.edit();
		editor.putString("name", name);
		editor.putString("version", "1");
		editor.putString("order_verify", verifyCodeEdit.getText().toString());
		editor.putString("address", address);
		editor.putString("mobile", mobile);
		editor.putString("car_plate1", plate);
		editor.putString("vin", vin);
		editor.putString("order_source", "1");
		editor.putString("app_type", "2");
		editor.putString("user_id", userId);
		editor.putString("phone_brand", Build.BRAND + " " + Build.MODEL);
		// commit writes synchronously, so the getAll just below already sees these values.
		editor.commit();
		// Every stored key is sent, including "pay", "province", "radiocoupons" and "integral" set
		// elsewhere on this screen, not only the fields written here.
		Map map = orderPrefs.getAll();
		Map hashMap = new HashMap();

		// getString throws ClassCastException for a non-string value, so every entry in the file
		// must be a string. Entries that are empty strings are left out. For example, a blank VIN
		// is not sent.
		for (Object object : map.keySet()) {
			if (!"".equals(orderPrefs.getString(String.valueOf(object), ""))) {
				hashMap.put(object, map.get(object).toString());
			}
		}

		HttpClientHelper progressHelper = new HttpClientHelper();
		// The upload runs on its own thread with the collected map. Results come back outside this
		// method.
		OrderUploadThread uploadThread = new OrderUploadThread(this, progressHelper, hashMap);
		uploadThread.start();
		// Clears the "yzm" file right after the thread starts. It does not wait for the upload to
		// finish or succeed.
		verifyPrefs = getSharedPreferences("yzm", Context.MODE_PRIVATE);
		verifyPrefs.edit().clear().commit();
	}

	/**
	 * 用第二份订单信息提交订单
	 */
	final void submitAlternateOrder() {
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = phoneEdit.getText().toString();
		String plate = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();

		// Same fields as submitOrder, written into the second order file, also with order_source
		// "1".
		SharedPreferences.Editor editor = orderPrefsAlt.edit();
		editor.putString("name", name);
		editor.putString("order_verify", verifyCodeEdit.getText().toString());
		editor.putString("version", "1");
		editor.putString("address", address);
		editor.putString("mobile", mobile);
		editor.putString("car_plate1", plate);
		editor.putString("vin", vin);
		editor.putString("order_source", "1");
		editor.putString("app_type", "2");
		editor.putString("user_id", userId);
		editor.putString("phone_brand", Build.BRAND + " " + Build.MODEL);
		editor.commit();
		// The snapshot is taken after the commit, so it includes the values just written. Blank
		// entries are then dropped, as in submitOrder.
		Map map = orderPrefsAlt.getAll();
		Map hashMap = new HashMap();

		for (Object object : map.keySet()) {
			if (!"".equals(orderPrefsAlt.getString(String.valueOf(object), ""))) {
				hashMap.put(object, map.get(object).toString());
			}
		}

		LoadingDialogManager.getInstance().showLoading(this);
		HttpClientHelper progressHelper = new HttpClientHelper();
		OrderUploadThread uploadThread = new OrderUploadThread(this, progressHelper, hashMap);
		uploadThread.start();
		verifyPrefs = getSharedPreferences("yzm", Context.MODE_PRIVATE);
		verifyPrefs.edit().clear().commit();
	}

	/**
	 * 保存信息，不提交订单
	 */
	final void saveOrderDraft() {
		// Picks the file by source, as loadSavedData does.
		SharedPreferences prefs = null;
		if ("xby".equals(source)) {
			prefs = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
		} else if ("dby".equals(source)) {
			prefs = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
		}
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = phoneEdit.getText().toString();
		String plate = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("name", name);
		editor.putString("address", address);
		editor.putString("mobile", mobile);
		editor.putString("car_plate1", plate);
		editor.putString("vin", vin);
		// A draft is marked with order_source "4" instead of "1", and no "version" key is written.
		editor.putString("order_source", "4");
		editor.putString("app_type", "2");
		editor.putString("user_id", userId);
		editor.putString("order_verify", verifyCodeEdit.getText().toString());
		editor.putString("phone_brand", Build.BRAND + " " + Build.MODEL);
		editor.commit();
		// Builds the filtered map in the same way as the submit methods, but starts no upload and
		// shows no loading dialog.
		Map map = prefs.getAll();
		Map hashMap = new HashMap();

		for (Object object : map.keySet()) {
			if (!"".equals(prefs.getString(String.valueOf(object), ""))) {
				hashMap.put(object, map.get(object).toString());
			}
		}

	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		areaText = ((TextView) findViewById(R.id.tv_txxx_area));
		areaText.setOnClickListener(new TxxxAreaClickListener(this));
		verifyButton = ((Button) findViewById(R.id.bt_txxx_yangzhengma));
		verifyCodeEdit = ((EditText) findViewById(R.id.et_txxx_yangzhengma));
		onsitePayButton = ((Button) findViewById(R.id.bt_txxx_xczf));
		onlinePayButton = ((Button) findViewById(R.id.bt_txxx_zxzf));
		// Both order files get "pay" = "1" each time the screen is built, before the user picks a
		// payment button.
		SharedPreferences prefs = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pay", "1");
		editor.commit();
		prefs = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString("pay", "1");
		editor.commit();
		// The two pay listeners receive this activity.
		onsitePayButton.setOnClickListener(new OnsitePayListener(this));
		onlinePayButton.setOnClickListener(new OnlinePayListener(this));
		backLayout = ((LinearLayout) findViewById(R.id.ll_txxx_back));
		backLayout.setOnClickListener(new TxxxBackClickListener(this));
		couponLayout = ((LinearLayout) findViewById(R.id.ll_txxx_youhuiquan));
		couponLayout.setOnClickListener(new TxxxCouponClickListener(this));
		pointsText = ((TextView) findViewById(R.id.tv_txxx_jifen));
		pointsCheckBox = ((CheckBox) findViewById(R.id.cb_txxx_jifen));
		usageLayout = ((LinearLayout) findViewById(R.id.txxx_shiyong));
		usageLayout.setOnClickListener(new UsageClickListener(this));
		submitText = ((TextView) findViewById(R.id.tv_txxx_tijiao));
		submitText.setOnClickListener(new TxxxSubmitClickListener(this));
		totalText = ((TextView) findViewById(R.id.tv_txxx_zongjia));
		nameEdit = ((EditText) findViewById(R.id.et_txxx_name));
		addressEdit = ((EditText) findViewById(R.id.et_txxx_dizhi));
		phoneEdit = ((EditText) findViewById(R.id.et_txxx_shoujihaoma));
		plateEdit = ((EditText) findViewById(R.id.et_txxx_chepaihaoma));
		vinEdit = ((EditText) findViewById(R.id.et_txxx_vin));
		cityButton = ((Button) findViewById(R.id.sp_txxx_chengshi));
		// The city chosen on the home screen ("homedw", "xzcity") is saved as "province" in the
		// source's file and shown on the city button.
		String city = getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("xzcity", "");
		if ("xby".equals(source)) {
			prefs = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
			editor = prefs.edit();
			editor.putString("province", city);
			editor.commit();
		} else if ("dby".equals(source)) {
			prefs = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
			editor = prefs.edit();
			editor.putString("province", city);
			editor.commit();
		}
		cityButton.setText(city);
		plateSpinner = ((Spinner) findViewById(R.id.sp_txxx_chepai));
		// This local list shadows the field of the same name, which this method leaves unset. The
		// same list goes to both the adapter and the selection listener.
		List plateList = AppUtils.getCityList(this);
		ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, plateList);
		spinnerAdapter.setDropDownViewResource(R.layout.drop_list_hover);
		plateSpinner.setAdapter(spinnerAdapter);
		// The listener receives the list so it can map a selected position back to its entry.
		plateSpinner.setOnItemSelectedListener(new TxxxPlateSelectListener(this, plateList));
		timeText = ((TextView) findViewById(R.id.tv_txxx_shijian));
		vinHintText = ((TextView) findViewById(R.id.tv_txxx_tanvin));
		dateText = ((TextView) findViewById(R.id.tv_txxx_riqi));
		dateText.setOnClickListener(new TxxxDateClickListener(this));
		vinHintText.setOnClickListener(new VinHintClickListener(this));
	}


	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		boolean flag = false;
		// Key code 4 is KEYCODE_BACK. Back opens the door-to-door service screen instead of the
		// default handling, and the method then returns false.
		if (i == 4) {
			openSmbyPage();
		} else {
			flag = super.onKeyDown(i, keyEvent);
		}
		return flag;
	}

	/**
	 * 打开上门保养页面
	 */
	final void openSmbyPage() {
		// Starts SMBYActivity on top of this activity without finishing it.
		Intent intent = new Intent(this, SMBYActivity.class);
		startActivity(intent);
	}
}

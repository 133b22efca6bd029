/*
 * Shows an order form, fills it from the "jyjctijiao" preferences and works out the amount to pay
 * from points, coupon cash and price. onCreate binds the views first, then restores the saved
 * fields and wires the verification-code button. For a logged-in user it also computes the points
 * line and the total. submitOrder writes the form back to "jyjctijiao", turns every non-empty
 * entry into request parameters and hands them to a submit thread. The "jyjctijiao" preferences
 * are the state shared by this screen, its listeners and the request.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.init.HttpClientHelper;
import network.SmsCodeObserver;
import app.common.AppUtils;
import app.common.PhoneCodeTimer;

public class JyjcTxxxActivity extends Activity {
	HttpClientHelper helper ;
	Button xczfButton;
	Button zxzfButton;
	private TextView submitText;
	TextView integralText;
	TextView totalText;
	private LinearLayout backLayout;
	EditText mobileEdit;
	EditText plateEdit;
	EditText nameEdit;
	EditText addressEdit;
	EditText vinEdit;
	EditText verifyCodeEdit;
	SmsCodeObserver verifyCodeObserver;
	MyApplication app;
	String pendingText;
	String pendingValue;
	/**
	 * Defaults to on-site payment, matching the "pay" = "1" that bindViews writes.
	 */
	String payMode = "现场";
	String message = "";
	private TextView dateText;
	private TextView timeText;
	Button cityButton;
	SharedPreferences grzxPrefs;
	SharedPreferences yzmPrefs;
	SharedPreferences youhuiPrefs;
	SharedPreferences orderPrefs;

	//判断登录返回
	boolean loggedIn = false;
	private CheckBox integralCheckBox;
	/**
	 * Points balance, coupon cash and order price, read in onCreate; 100 points are worth one
	 * money unit in every calculation below.
	 */
	double integral;
	double cash;
	double price;
	String prices;
	String coupons;
	String uid;
	private TextView vinHintText;
	private Button verifyCodeButton;
	private TextView areaText;
	List plateList;
	private Spinner plateSpinner;
	private LinearLayout couponLayout;
	private LinearLayout useLayout;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(verifyCodeObserver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so requestWindowFeature has to
		// run first.
		setContentView(R.layout.activity_jyjc_txxx);
		
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);

		// Must run before loadSavedFields and the observer setup, which use the views bound here;
		// it also writes "pay" and "province" into "jyjctijiao".
		bindViews();

		app = (MyApplication)getApplication();
		loadSavedFields();
		verifyCodeObserver = new SmsCodeObserver(new Handler(), JyjcTxxxActivity.this, verifyCodeEdit);
		PhoneCodeTimer titleBar = new PhoneCodeTimer(verifyCodeButton, R.string.appkefu_titlebar_backbtn_title, R.string.appkefu_titlebar_title_text);
		verifyCodeButton.setOnClickListener(new JyjcVerifyCodeClickListener(this, titleBar));

		// The points checkbox stays hidden unless a "username" is stored in "grzx".
		integralCheckBox.setVisibility(View.INVISIBLE);
		orderPrefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
		// Kept as a string: a logged-out user sees it as is, while a logged-in user needs it to
		// parse as a number, because Double.valueOf throws NumberFormatException on the empty
		// default.
		prices=orderPrefs.getString("prices", "");
		grzxPrefs = getSharedPreferences("grzx", MODE_PRIVATE);
		youhuiPrefs=getSharedPreferences("youhuiquan", MODE_PRIVATE);
		loggedIn = grzxPrefs.contains("username");
		if (loggedIn) {
			uid = grzxPrefs.getString("uid", "");
			AppUtils.loadPlates(this, uid);
			integralCheckBox.setVisibility(View.VISIBLE);
			integral = Double.valueOf(grzxPrefs.getString("integral", "0.00"));		
			cash=Double.valueOf(youhuiPrefs.getString("cash", "0"));
			coupons=youhuiPrefs.getString("coupons", "0");
			price= Double.valueOf(prices);
			// The points and cash together cover the price. With 500 points, cash 2 and price 6, 5
			// + 2 - 6 = 1 >= 0, so the text offers 400 points for 4.0 and the total shows "4.00".
			if (integral / 100 + cash - price>=0) { 
				// The coupon alone covers the price, so no points are needed and the total is 0.
				if (price <= cash) {
					integralText.setText("可用0积分，抵用0元");
					totalText.setText("0");
				} else {	
					integralText.setText("可用"+ Math.round((price-cash) * 100) + "积分，抵用"+ (price-cash) +"元");
					totalText.setText(String.format("%.2f", price-cash));
	
				}
				// Each branch stores the coupons under "radiocoupons" and resets "integral" to
				// "0", so the order starts with no points applied.
				orderPrefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
				SharedPreferences.Editor editor = orderPrefs.edit();
				editor.putString("radiocoupons", coupons);
				editor.putString("integral", "0");
				editor.commit();			
			}else{
			// Points fall short. With 200 points, cash 1 and price 6, all 200 points (2.0) are
			// offered, but the total shows "5.00", the price minus cash only.
			integralText.setText("可用"+ (int)integral +"积分，抵用"+ integral /100 +"元");
			totalText.setText(String.format("%.2f", price - cash));
						
			orderPrefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
			SharedPreferences.Editor editor = orderPrefs.edit();
			editor.putString("radiocoupons", coupons);
			editor.putString("integral", "0");
			editor.commit();
			
			}
			// The listener is attached only for logged-in users; for others the checkbox stays
			// hidden.
			integralCheckBox
					.setOnCheckedChangeListener(new JyjcIntegralCheckListener(this));
		} 
			else{
				totalText.setText(prices);
			}
	}	

	/**
	 * Restores the form from "jyjctijiao". The time text comes from "yysjd" under the key stored
	 * as "yid" and stays empty when no key matches.
	 */
	private void loadSavedFields() {
		SharedPreferences _prefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
		SharedPreferences prefs = getSharedPreferences("yysjd", MODE_PRIVATE);
		nameEdit.setText(_prefs.getString("name", ""));
		addressEdit.setText(_prefs.getString("address", ""));
		mobileEdit.setText(_prefs.getString("mobile", ""));
		plateEdit.setText(_prefs.getString("car_plate1", ""));
		vinEdit.setText(_prefs.getString("vin", ""));
		//预约时间
		String id = _prefs.getString("yid", "");
		String times = "";
		Map map = prefs.getAll();
		Set keys = map.keySet();
		for(Iterator it = keys.iterator(); it.hasNext(); ) {
			String key = (String) it.next();
			if(id.equals(key)) {
				times = prefs.getString(id, "");
			}
		}
		dateText.setText(_prefs.getString("ytime", ""));
		timeText.setText(times);
		verifyCodeEdit.setText(_prefs.getString("order_verify", ""));
		areaText.setText(_prefs.getString("city", ""));
	}

	/**
	 * The caller must have run onCreate, since this writes through orderPrefs.
	 */
	final void submitOrder() {	
		LoadingDialogManager.getInstance().showSubmitting(this);
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String plate = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();

		// Fixed values (version, order_source, app_type) are written next to the form, so they
		// become request parameters too.
		Editor jyjctijiaoEditor = orderPrefs.edit();
		jyjctijiaoEditor.putString("name", name);
		jyjctijiaoEditor.putString("order_verify", verifyCodeEdit.getText().toString());
		jyjctijiaoEditor.putString("address", address);
		jyjctijiaoEditor.putString("version", "1");
		jyjctijiaoEditor.putString("mobile", mobile);
		jyjctijiaoEditor.putString("car_plate1", plate);
		jyjctijiaoEditor.putString("vin", vin);
		jyjctijiaoEditor.putString("order_source", "4");
		jyjctijiaoEditor.putString("app_type", "2");
		// uid is null for a logged-out user, and putString with null removes the key, so no
		// user_id is sent.
		jyjctijiaoEditor.putString("user_id", uid);
		jyjctijiaoEditor.putString("phone_brand", Build.BRAND + " "
				+ Build.MODEL);
		jyjctijiaoEditor.commit();
		// Every non-empty string in "jyjctijiao" becomes a parameter, including keys written
		// elsewhere such as pay, province, radiocoupons, integral, ytime and city.
		Map<String, String> params = new HashMap<String, String>();
		Map allValues = orderPrefs.getAll();
		for (Object k : allValues.keySet()) {
			String key = k.toString();
			String val = orderPrefs.getString(key, "");
			if (!"".equals(val)) {
				params.put(key, allValues.get(key).toString());
			}
		}
		HttpClientHelper requestHelper = new HttpClientHelper();
		// The request runs on its own thread; this method returns right after starting it.
		new JyjcSubmitThread(this, requestHelper, params).start();

		//清空验证码缓存
		yzmPrefs = getSharedPreferences("yzm", MODE_PRIVATE);
		// The "yzm" preferences are cleared as soon as the thread starts, without waiting for the
		// request's result.
		yzmPrefs.edit().clear().commit();
		
	}

	/**
	 * Stores the current form in "jyjctijiao" so loadSavedFields can restore it later. Unlike
	 * submitOrder it writes no "version", shows no dialog and starts no request.
	 */
	final void saveDraft() {
		orderPrefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String plate = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();

		Editor jyjctijiaoEditor = orderPrefs.edit();
		jyjctijiaoEditor.putString("name", name);
		jyjctijiaoEditor.putString("address", address);
		jyjctijiaoEditor.putString("mobile", mobile);
		jyjctijiaoEditor.putString("car_plate1", plate);
		jyjctijiaoEditor.putString("vin", vin);
		jyjctijiaoEditor.putString("order_source", "4");
		jyjctijiaoEditor.putString("app_type", "2");
		jyjctijiaoEditor.putString("user_id", uid);
		jyjctijiaoEditor.putString("order_verify", verifyCodeEdit.getText()
				.toString());
		jyjctijiaoEditor.putString("phone_brand", Build.BRAND + " "
				+ Build.MODEL);
		jyjctijiaoEditor.commit();
		Map<String, String> params = new HashMap<String, String>();
		Map allValues = orderPrefs.getAll();
		for (Object k : allValues.keySet()) {
			String key = k.toString();
			String val = orderPrefs.getString(key, "");
			if (!"".equals(val)) {
				params.put(key, allValues.get(key).toString());
			}
		}

	}

	/**
	 * Used by the back key to return to JYJCActivity.
	 */
	final void openJyjcActivity() {
		Intent intent=new Intent(JyjcTxxxActivity.this,JYJCActivity.class);
		this.startActivity(intent);
	}
	private void bindViews() {
		verifyCodeButton = (Button) findViewById(R.id.bt_jyjc_yangzhengma);
		verifyCodeEdit = (EditText) findViewById(R.id.et_jyjc_yangzhengma);
        
        areaText = (TextView) findViewById(R.id.tv_jyjc_area);
        areaText.setOnClickListener(new JyjcAreaClickListener(this));
		xczfButton = (Button) findViewById(R.id.bt_jyjc_xczf);
		zxzfButton = (Button) findViewById(R.id.bt_jyjc_zxzf);
		
		//默认支付1-现场支付
		SharedPreferences tijiaoPrefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
		Editor tijiaoEditor = tijiaoPrefs.edit();
		// "pay" is reset to "1" each time the views are bound, replacing any earlier saved choice.
		tijiaoEditor.putString("pay","1");
		tijiaoEditor.commit();
		xczfButton.setOnClickListener(new JyjcOnSitePayClickListener(this));
		zxzfButton.setOnClickListener(new JyjcOnlinePayClickListener(this));
		backLayout = (LinearLayout) findViewById(R.id.ll_jyjc_back1);
		backLayout.setOnClickListener(new JyjcTxxxBackClickListener(this));
		//使用优惠券
		couponLayout=(LinearLayout)findViewById(R.id.ll_jyjc_youhuiquan);
		couponLayout.setOnClickListener(new JyjcCouponClickListener(this));

		integralText = (TextView) findViewById(R.id.tv_jyjc_jifen);
		integralCheckBox = (CheckBox) findViewById(R.id.cb_jyjc_jifen);

		useLayout = (LinearLayout) findViewById(R.id.jyjc_shiyong);
		useLayout.setOnClickListener(new JyjcUsageClickListener(this));

		submitText = (TextView) findViewById(R.id.tv_jyjc_tijiao);
		submitText.setOnClickListener(new JyjcSubmitClickListener(this));
		totalText = (TextView) findViewById(R.id.tv_jyjc_zongjia);
		nameEdit = (EditText) findViewById(R.id.et_jyjc_name);
		addressEdit = (EditText) findViewById(R.id.et_jyjc_dizhi);
		mobileEdit = (EditText) findViewById(R.id.et_jyjc_shoujihaoma);
		plateEdit = (EditText) findViewById(R.id.et_jyjc_chepaihaoma);
		vinEdit = (EditText) findViewById(R.id.et_jyjc_vin);
		
		cityButton = (Button) findViewById(R.id.sp_jyjc_chengshi);
		
		// The city chosen elsewhere ("homedw"/"xzcity") is stored as "province" for the request
		// and shown on the city button.
		SharedPreferences cityPrefs = getSharedPreferences("homedw", MODE_PRIVATE);
		String city = cityPrefs.getString("xzcity", "");
		SharedPreferences jyjcPrefs = getSharedPreferences("jyjctijiao", MODE_PRIVATE);
		Editor editor = jyjcPrefs.edit();
		editor.putString("province", city);
		editor.commit();
		cityButton.setText(city);
		
		//车牌号码选择
		plateSpinner = (Spinner) findViewById(R.id.sp_jyjc_chepai);
		// This runs before onCreate calls AppUtils.loadPlates for a logged-in user.
		List plates = AppUtils.getCityList(this);
		ArrayAdapter plateAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, plates);
		plateAdapter.setDropDownViewResource(R.layout.drop_list_hover);
		plateSpinner.setAdapter(plateAdapter);
		// The listener gets the same list the adapter shows, so positions line up with the
		// entries.
		plateSpinner.setOnItemSelectedListener(new JyjcPlateSelectedListener(this, plates));
		
		timeText = (TextView) findViewById(R.id.tv_jyjc_shijian);
		vinHintText = (TextView) findViewById(R.id.tv_jyjc_tanvin);
		dateText = (TextView) findViewById(R.id.tv_jyjc_riqi);
		dateText.setOnClickListener(new JyjcDateClickListener(this));
		vinHintText.setOnClickListener(new JyjcVinHintClickListener(this));

	}
	/**
	 * Created with the activity instance, before onCreate runs.
	 */
	Handler handler = new JyjcTxxxHandler(this);
	boolean enabled = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is skipped, so this activity is not finished here and stays below JYJCActivity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			openJyjcActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}

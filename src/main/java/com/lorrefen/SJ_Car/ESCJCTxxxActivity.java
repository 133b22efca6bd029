/*
 * An order form screen that fills itself from saved preferences, works out a points-and-coupon
 * discount for logged-in users, and submits the order on a background thread. The "escjctijiao"
 * preferences are the shared order store: initViews, onCreate, saveForm and submitOrder all write
 * into it, and submitOrder sends every non-empty entry to the server. initViews must run first,
 * because fillSavedInfo, the SMS observer and the price logic all use the views it finds.
 * Listeners and the OrderHandler each receive this activity, and the Back key saves the form
 * before opening ESCJCActivity.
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

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import app.init.HttpClientHelper;
import network.SmsCodeObserver;
import app.common.AppUtils;
import app.common.PhoneCodeTimer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ESCJCTxxxActivity extends Activity {
	/**
	 * Set in onCreate only from whether the "grzx" preferences contain a "username" key.
	 */
	boolean hasLogin = false;
	String payMode = "现场";
	String remark = "";
	private Button verifyButton;
	private LinearLayout backLayout;
	private TextView areaText;
	private TextView dateText;
	private TextView timeText;
	private CheckBox integralCheck;
	private TextView vinHintText;
	private LinearLayout useLayout;// 积分使用区域
	private LinearLayout couponLayout;// 优惠券
	private TextView submitText;// 提交按钮
	EditText verifyEdit;
	SmsCodeObserver verifyObserver;
	MyApplication app; // 全局变量
	double integral; // 用于存放积分
	double cash; // 优惠券
	String uid;
	String coupons;
	double price; // 订单金额
	String prices; // 订单金额
	SharedPreferences userPrefs, couponPrefs, verifyPrefs, orderPrefs;
	HttpClientHelper payInfo;
	private Spinner plateSpinner;
	EditText plateEdit, nameEdit, addressEdit, mobileEdit;
	EditText vinEdit;// 车架号
	Button cityButton, onSitePayButton, onlinePayButton;
	TextView integralText, totalText;
	String carType;
	String selectedCity;
	List plateList;
	Handler handler = new OrderHandler(this);
	boolean submitEnabled = true;

	@Override
	protected void onDestroy() {
		// Unregisters the SMS observer that onCreate creates, so it stops receiving content
		// changes once the screen is gone.
		super.onDestroy();
		// 注销监听
		getContentResolver().unregisterContentObserver(verifyObserver);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView, or the window has already
		// been built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_escjctxxx);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// Runs before fillSavedInfo and before the SmsCodeObserver is built, since both use
		// EditText fields that initViews finds.
		initViews();

		app = (MyApplication) getApplication();
		fillSavedInfo();
		// 自动获取短信验证码
		verifyObserver = new SmsCodeObserver(new Handler(), this, verifyEdit);

		// 设置标题栏
		PhoneCodeTimer titleBar = new PhoneCodeTimer(verifyButton,
				R.string.appkefu_titlebar_backbtn_title,
				R.string.appkefu_titlebar_title_text);
		// The verify button's click handling gets the PhoneCodeTimer built just above it.
		verifyButton.setOnClickListener(new TitleBackClickListener(this,
				titleBar));

		// The points checkbox stays hidden unless the login check below succeeds.
		integralCheck.setVisibility(View.INVISIBLE);// 未登录时隐藏积分
		orderPrefs = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
		// Stored as a string; when the key is missing, "" is shown as the total for guests.
		prices = orderPrefs.getString("prices", "");
		userPrefs = getSharedPreferences("grzx", Context.MODE_PRIVATE);
		couponPrefs = getSharedPreferences("youhuiquan", Context.MODE_PRIVATE);
		hasLogin = userPrefs.contains("username");

		if (hasLogin) {
			uid = userPrefs.getString("uid", "");
			// 设置车牌
			AppUtils.loadPlates(this, uid);
			integralCheck.setVisibility(View.VISIBLE);
			// For a logged-in user, "integral" and "prices" must hold numeric strings, because
			// Double.valueOf does no fallback; a missing coupon amount defaults to "0".
			integral = Double.valueOf(userPrefs.getString("integral", ""));// 读取积分
			cash = Double.valueOf(couponPrefs.getString("cash", "0"));// 读优惠券的金额
			coupons = couponPrefs.getString("coupons", "0");// 优惠券id
			price = Double.valueOf(prices);// 读取订单金额
			// Points convert at 100 per unit of money. Example: integral 500, cash 10, price 12
			// gives 5 + 10 - 12 = 3 ≥ 0, so points and coupon together cover the order.
			if (integral / 100.0 + cash - price >= 0) {
				// When the coupon alone covers the price, no points are needed and the total is 0.
				// Otherwise, with cash 10 and price 12, the text offers 200 points for 2.0 and the
				// total shows "2.00".
				if (price <= cash) {
					integralText.setText("可用0积分，抵用0元");
					totalText.setText("0");
				} else {
					integralText.setText("可用" + (int) Math.round((price - cash) * 100)
							+ "积分，抵用" + (price - cash) + "元");
					// The total subtracts only the coupon; points are deducted only through the
					// checkbox listener.
					totalText.setText(String.format("%.2f", price - cash));
				}
				// 先限制不能使用积分
				orderPrefs = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
				// Both branches store the coupon id as "radiocoupons" and reset "integral" to "0",
				// so the order starts without points until the checkbox changes it.
				SharedPreferences.Editor ed = orderPrefs.edit();
				ed.putString("radiocoupons", coupons);
				ed.putString("integral", "0");
				ed.commit();
			} else {
				// Points cannot cover the remainder here, so all points are offered. Example:
				// integral 100, cash 0, price 12 offers 100 points for 1.0, and the total shows
				// "12.00".
				integralText.setText("可用" + (int) integral + "积分，抵用"
						+ (integral / 100.0) + "元");
				totalText.setText(String.format("%.2f", price - cash));
				// 先限制不能使用积分
				orderPrefs = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = orderPrefs.edit();
				ed.putString("radiocoupons", coupons);
				ed.putString("integral", "0");
				ed.commit();
			}

			// 如果使用积分，则计算订单总金额
			integralCheck
					.setOnCheckedChangeListener(new EscjcTxxxIntegralCheckListener(this));

		} else {
			// Guests see the stored price string unchanged, with no coupon or points applied.
			totalText.setText(prices);
		}
	}

	// 读取填写过的信息
	private void fillSavedInfo() {

		SharedPreferences escjctijiaoWebService = this.getSharedPreferences(
				"escjctijiao", MODE_PRIVATE);

		SharedPreferences yysjd = this.getSharedPreferences("yysjd",
				Context.MODE_PRIVATE);

		// Each field falls back to "" when nothing was saved earlier.
		nameEdit.setText(escjctijiaoWebService.getString("name", ""));
		addressEdit.setText(escjctijiaoWebService.getString("address", ""));
		mobileEdit.setText(escjctijiaoWebService.getString("mobile", ""));
		plateEdit.setText(escjctijiaoWebService.getString("car_plate1", ""));
		vinEdit.setText(escjctijiaoWebService.getString("vin", ""));

		String yid = escjctijiaoWebService.getString("yid", "");
		Map<String, ?> yuyueshijian = yysjd.getAll();
		Set<String> keys = yuyueshijian.keySet();
		String ytime = "";
		// Finds the "yysjd" entry whose key equals the saved "yid". If no key matches, ytime stays
		// "" and the time view is left empty.
		for (String key : keys) {
			if (yid.equals(key)) {
				ytime = yysjd.getString(yid, "");
			}
		}
		// The date comes from the order store's own "ytime" entry, while the time view gets the
		// slot looked up above.
		dateText.setText(escjctijiaoWebService.getString("ytime", ""));
		timeText.setText(ytime);

		verifyEdit.setText(escjctijiaoWebService.getString("order_verify", ""));
		areaText.setText(escjctijiaoWebService.getString("city", ""));
	}

	/**
	 * 提交订单到服务器
	 */
	final void submitOrder() {

		String plate;

		// The submitting dialog is shown before the fields are read and the thread is started.
		LoadingDialogManager.getInstance().showSubmitting(ESCJCTxxxActivity.this);
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		plate = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();

		// orderPrefs was already bound to "escjctijiao" in initViews, so these entries join the
		// price, pay and province values written there.
		SharedPreferences.Editor editor = orderPrefs.edit();
		editor.putString("name", name);
		editor.putString("order_verify", verifyEdit.getText().toString());

		editor.putString("address", address);
		editor.putString("mobile", mobile);
		editor.putString("version", "1");
		editor.putString("car_plate1", plate);
		editor.putString("vin", vin);
		editor.putString("order_source", "6");
		editor.putString("app_type", "2");
		editor.putString("user_id", uid);

		// Records the device as brand and model joined by a space.
		editor.putString("phone_brand", Build.BRAND + " " + Build.MODEL);

		// commit writes synchronously, so the getAll call below already sees these entries.
		editor.commit();
		// 发送订单到服务器
		Map<String, ?> orderValueMap = orderPrefs.getAll();
		Map<String, String> orderMap = new HashMap<String, String>();
		Iterator iter = orderValueMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			// Entries whose value is "" are left out of the request. Every value this class writes
			// is a String, which getString requires.
			if (!"".equals(orderPrefs.getString(key, ""))) {
				Object val = orderValueMap.get(key);
				orderMap.put(key, val.toString());
			}
		}
		HttpClientHelper rh = new HttpClientHelper();
		SubmitOrderThread orderThread = new SubmitOrderThread(this, rh,
				orderMap);
		// The network request runs on this thread, not the UI thread; its result is handled
		// outside this method.
		orderThread.start();
		verifyPrefs = getSharedPreferences("yzm", Context.MODE_PRIVATE);
		// The "yzm" preferences are cleared as soon as the thread starts, without waiting for the
		// server's reply.
		verifyPrefs.edit().clear().commit();
	}


	/**
	 * 保存表单数据到本地
	 */
	final void saveForm() {
		// Writes the same fields as submitOrder, except "version", so that fillSavedInfo can
		// restore them later; nothing is sent to the server.
		orderPrefs = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
		String name, address, mobile, plate, vin;

		name = nameEdit.getText().toString();
		address = addressEdit.getText().toString();
		mobile = mobileEdit.getText().toString();
		plate = plateEdit.getText().toString();
		vin = vinEdit.getText().toString();

		SharedPreferences.Editor editor = orderPrefs.edit();
		editor.putString("name", name);
		editor.putString("address", address);
		editor.putString("mobile", mobile);
		editor.putString("car_plate1", plate);
		editor.putString("vin", vin);
		editor.putString("order_source", "6");
		editor.putString("app_type", "2");

		editor.putString("user_id", uid);
		editor.putString("order_verify", verifyEdit.getText().toString());
		editor.putString("phone_brand", Build.BRAND + " " + Build.MODEL);
		editor.commit();

		Map<String, ?> orderValueMap = orderPrefs.getAll();
		Map<String, String> orderMap = new HashMap<String, String>();
		Iterator iter = orderValueMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			if (!"".equals(orderPrefs.getString(key, ""))) {
				Object val = orderValueMap.get(key);
				orderMap.put(key, val.toString());
			}
		}

	}


	/**
	 * 跳转到ESCJC页面
	 */

	final void goToEscjc() {
		Intent intent = new Intent(this, ESCJCActivity.class);
		startActivity(intent);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {

		verifyButton = (Button) findViewById(R.id.bt_escjc_yangzhengma);
		verifyEdit = (EditText) findViewById(R.id.et_escjc_yangzhengma);
		areaText = (TextView) findViewById(R.id.tv_escjc_area);
		areaText.setOnClickListener(new EscjcTxxxAreaClickListener(this));
		onSitePayButton = (Button) findViewById(R.id.bt_escjc_xczf);
		onlinePayButton = (Button) findViewById(R.id.bt_escjc_zxzf);
		// 如果总价为0，则使用现场支付
		orderPrefs = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
		// A missing price defaults to "0.00" and counts as free. In that case on-site payment is
		// highlighted and the online button is removed from the layout.
		if ("0.00".equals(orderPrefs.getString("prices", "0.00"))) {
			onSitePayButton.setBackgroundResource(R.drawable.pays_s);
			onlinePayButton.setVisibility(View.GONE);
		}
		SharedPreferences payOrder = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = payOrder.edit();
		// "pay" is reset to "1" each time the screen is built, whichever button is highlighted.
		ed.putString("pay", "1");
		ed.commit();
		onSitePayButton
				.setOnClickListener(new OnSitePayClickListener(this));
		onlinePayButton.setOnClickListener(new OnlinePayClickListener(this));
		backLayout = (LinearLayout) findViewById(R.id.ll_escjc_back1);
		backLayout.setOnClickListener(new EscjcTxxxBackClickListener(this));
		couponLayout = (LinearLayout) findViewById(R.id.ll_escjc_youhuiquan);
		couponLayout.setOnClickListener(new EscjcTxxxCouponClickListener(this));
		integralText = (TextView) findViewById(R.id.tv_escjc_jifen);
		integralCheck = (CheckBox) findViewById(R.id.cb_escjc_jifen);
		useLayout = (LinearLayout) findViewById(R.id.escjc_shiyong);
		useLayout.setOnClickListener(new UseClickListener(this));
		submitText = (TextView) findViewById(R.id.tv_escjc_tijiao);
		submitText.setOnClickListener(new SubmitClickListener(this));
		totalText = (TextView) findViewById(R.id.tv_escjc_zongjia);
		nameEdit = (EditText) findViewById(R.id.et_escjc_name);
		addressEdit = (EditText) findViewById(R.id.et_escjc_dizhi);
		mobileEdit = (EditText) findViewById(R.id.et_escjc_shoujihaoma);
		plateEdit = (EditText) findViewById(R.id.et_escjc_chepaihaoma);
		vinEdit = (EditText) findViewById(R.id.et_escjc_vin);
		cityButton = (Button) findViewById(R.id.sp_escjc_chengshi);
		SharedPreferences homedw = getSharedPreferences("homedw",
				Context.MODE_PRIVATE);
		// The city chosen elsewhere, in "homedw" under "xzcity", is copied into the order store as
		// "province" and shown on the city button.
		String xzcity = homedw.getString("xzcity", "");
		SharedPreferences distributionPrefs = getSharedPreferences(
				"escjctijiao", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed1 = distributionPrefs.edit();
		ed1.putString("province", xzcity);
		ed1.commit();
		cityButton.setText(xzcity);
		plateSpinner = (Spinner) findViewById(R.id.sp_escjc_chepai);
		// 车牌选择下拉列表
		List plates = AppUtils.getCityList(this);

		// 绑定车牌数据
		ArrayAdapter aa = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, plates);
		aa.setDropDownViewResource(R.layout.drop_list_hover);
		plateSpinner.setAdapter(aa);

		plateSpinner.setOnItemSelectedListener(new PlateSelectedListener(
				this, plates));
		timeText = (TextView) findViewById(R.id.tv_escjc_shijian);

		vinHintText = (TextView) findViewById(R.id.tv_escjc_tanvin);
		dateText = (TextView) findViewById(R.id.tv_escjc_riqi);
		dateText.setOnClickListener(new DateClickListener(this));
		vinHintText.setOnClickListener(new VinClickListener(this));

	}

	// 手机返回键处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the form, opens ESCJCActivity and finishes this screen without calling super.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Saving first lets fillSavedInfo restore the entries when the form is opened again.
			saveForm();
			goToEscjc();
			AppManager.getInstance().finishActivity(this);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		// Back returns false even though it was handled, because flag is only set on the other
		// branch.
		return flag;
	}
}

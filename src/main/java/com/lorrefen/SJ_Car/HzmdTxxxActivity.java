/*
 * Collects a customer's contact and vehicle details, merges them with item data saved by an
 * earlier screen, and hands everything to HzmdTxxxSubmitThread along with a new HttpClientHelper.
 * onCreate copies the non-empty entries of the hzmd1 or hzmd store into the hzmdtijiao store,
 * choosing by the bj intent extra. fillSavedFields, saveDraft and submitOrder all read and write
 * hzmdtijiao. For a logged-in user, onCreate also works out how far points, at 100 per currency
 * unit, and coupon cash can cover the price. HzmdHandler is built with a reference to this
 * activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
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

public class HzmdTxxxActivity extends Activity {

	private Spinner plateSpinner;
	private LinearLayout backLayout;
	private LinearLayout useLayout;
	private CheckBox integralCheckBox;
	private LinearLayout youhuiquanLayout;
	EditText verifyCodeEdit;
	private Button verifyCodeButton;
	String pendingKey;
	String pendingValue;
	String uid;
	String coupons;
	String prices;
	double price;
	double integral;
	double cash;
	HttpClientHelper helper;
	SharedPreferences youhuiPrefs;
	private TextView submitView;
	private TextView vinHintView;
	TextView integralView;
	TextView totalPriceView;
	SmsCodeObserver verifyCodeObserver;
	EditText nameEdit;
	EditText mobileEdit;
	EditText plateNumberEdit;
	EditText vinEdit;
	SharedPreferences yzmPrefs;
	/**
	 * Handle on the hzmdtijiao store. onCreate sets it on the by and xiche paths and on the
	 * logged-in path; submitOrder uses it as it stands, while saveDraft fetches it again.
	 */
	SharedPreferences submitPrefs;
	SharedPreferences grzxPrefs;
	String source;
	private TextView dateView;
	private TextView timeView;
	MyApplication app;
	boolean loggedIn = false;
	String pendingCoupon = "";
	List plateList;
	/**
	 * Built with this activity so it can reach the fields and views declared here.
	 */
	Handler handler = new HzmdHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes verifyCodeObserver from the content resolver when the activity is destroyed.
		getContentResolver().unregisterContentObserver(this.verifyCodeObserver);
	}

	boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hzmd_txxx);
		AppManager appManager = AppManager.getInstance();
		appManager.addActivity(this);
		AppManager.getInstance().addActivity(this);
		// Selects which store is copied into hzmdtijiao below: "by" reads hzmd1 and "xiche" reads
		// hzmd.
		this.source = getIntent().getStringExtra("bj");
		bindViews();
		this.app = ((MyApplication) getApplication());
		// Runs before the branch below writes to hzmdtijiao, so the form shows whatever that store
		// already held, for example values written by saveDraft.
		fillSavedFields();
		this.verifyCodeObserver = new SmsCodeObserver(new Handler(), this,
				this.verifyCodeEdit);
		PhoneCodeTimer titleBar = new PhoneCodeTimer(this.verifyCodeButton,
				R.string.appkefu_titlebar_backbtn_title,
				R.string.appkefu_titlebar_title_text);
		this.verifyCodeButton.setOnClickListener(new TitleClickListener(this,
				titleBar));
		SharedPreferences preferences = null;
		int i;
		Map submitMap;
		Iterator submitIter;
		String submitKey;
		SharedPreferences.Editor editor;
		// Copies each hzmd1 entry whose string value is not "" into hzmdtijiao; existing keys are
		// overwritten and other keys are left as they are.
		if ("by".equals(source)) {
			preferences = getSharedPreferences("hzmd1", Context.MODE_PRIVATE);
			Map map = preferences.getAll();
			Map map2 = new HashMap();
			for (Iterator it = map.keySet().iterator(); it.hasNext();) {
				submitKey = (String) it.next();
				if (!"".equals(preferences.getString(submitKey, "")))
					map2.put(submitKey, map.get(submitKey).toString());
			}
			submitPrefs = getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE);
			editor = submitPrefs.edit();
			for (String key : (Set<String>) map2.keySet()) {
				String value = (String) map2.get(key);
				editor.putString(key, value);
			}
			editor.commit();
		} else if ("xiche".equals(source)) {
			// Count taken from the zhu store; it defaults to 0 when num is absent.
			int chosenCount = Integer.valueOf(
					getSharedPreferences("zhu", Context.MODE_PRIVATE).getString("num", "0"))
					.intValue();
			preferences = getSharedPreferences("hzmd", Context.MODE_PRIVATE);
			Map map = preferences.getAll();
			// items flagged in both numgs and numgb take the chosen count
			for (i = 1; i < 1 + Integer.valueOf(
					((String) map.get("detail_count")).toString()).intValue(); i++)
				if ("1".equals(((String) map.get("detail_numgs" + i))
						.toString())
						&& "1".equals(((String) map.get("detail_numgb" + i))
								.toString()))
					map.put("detail_num" + i, String.valueOf(chosenCount));
			// Only entries whose value is not "" are carried over, so empty fields never overwrite
			// values already held in hzmdtijiao.
			submitMap = new HashMap();
			for (submitIter = map.keySet().iterator(); submitIter.hasNext();) {
				submitKey = (String) submitIter.next();
				if (!"".equals(map.get(submitKey)))
					submitMap.put(submitKey, ((String) map.get(submitKey))
							.toString());
			}
			submitPrefs = getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE);
			editor = submitPrefs.edit();
			for (String key : (Set<String>) submitMap.keySet()) {
				String value = (String) submitMap.get(key);
				editor.putString(key, value);
			}
			editor.commit();
		}
		// Read from whichever store the branch above opened, so the price comes from hzmd1 or
		// hzmd.
		this.prices = preferences.getString("prices", "");
		this.integralCheckBox.setVisibility(View.INVISIBLE);
		this.grzxPrefs = getSharedPreferences("grzx", Context.MODE_PRIVATE);
		this.youhuiPrefs = getSharedPreferences("youhuiquan", Context.MODE_PRIVATE);
		// Login is judged only by whether the username key exists in the grzx store.
		this.loggedIn = this.grzxPrefs.contains("username");
		if (this.loggedIn) {
			this.uid = this.grzxPrefs.getString("uid", "");
			AppUtils.loadPlates(this, this.uid);
			this.integralCheckBox.setVisibility(View.VISIBLE);
			// The "" default does not parse as a double, so a logged-in user's grzx store must
			// hold a numeric integral.
			this.integral = Double.valueOf(
					this.grzxPrefs.getString("integral", "")).doubleValue();
			this.cash = Double.valueOf(
					this.youhuiPrefs.getString("cash", "0")).doubleValue();
			this.coupons = this.youhuiPrefs.getString("coupons", "0");
			this.price = Double.valueOf(this.prices).doubleValue();
			// Tests whether points plus cash cover the price. For example, integral 500, cash 2
			// and price 5 give 5 + 2 − 5 = 2, which is not below zero.
			if (this.integral / 100.0D + this.cash - this.price >= 0.0D) {
				// Cash alone pays the whole price, so no points are needed and the total shown is
				// 0.
				if (this.price <= this.cash) {
					this.integralView.setText("可用0积分，抵用0元");
					this.totalPriceView.setText("0");
				} else {
					// Points needed equal round((price − cash) × 100). With price 5 and cash 2,
					// the label shows 300 points worth 3.0 and the total shows "3.00".
					this.integralView.setText("可用"
							+ (int) Math.round((this.price - this.cash) * 100) + "积分，"
							+ "抵用" + (this.price - this.cash) + "元");
					this.totalPriceView.setText(String.format("%.2f",
							new Object[] { Double.valueOf(this.price
									- this.cash) }));
				}
				this.submitPrefs = getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE);
				SharedPreferences.Editor submitEditor = this.submitPrefs.edit();
				// Both branches write the coupons value and integral "0", so hzmdtijiao starts
				// with no points applied.
				submitEditor.putString("radiocoupons", this.coupons);
				submitEditor.putString("integral", "0");
				submitEditor.commit();
			} else {
				// Points fall short, so the label offers all of them. For example, integral 100
				// offers 100 points worth 1.0, while the total still shows price − cash, such as
				// "5.00" for price 5 and cash 0.
				this.integralView.setText("可用" + (int) this.integral + "积分，"
						+ "抵用" + this.integral / 100.0D + "元");
				this.totalPriceView.setText(String.format("%.2f",
						new Object[] { Double.valueOf(this.price - this.cash) }));
				this.submitPrefs = getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE);
				SharedPreferences.Editor submitEditor = this.submitPrefs.edit();
				submitEditor.putString("radiocoupons", this.coupons);
				submitEditor.putString("integral", "0");
				submitEditor.commit();
			}
			this.integralCheckBox
					.setOnCheckedChangeListener(new HzmdTxxxIntegralCheckListener(
							this));
		} else {
			// Without login the raw prices string is shown unformatted, and the points check box
			// stays invisible.
			this.totalPriceView.setText(this.prices);
		}
	}

	private void fillSavedFields() {
		SharedPreferences preferences = getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE);
		SharedPreferences timePrefs = getSharedPreferences("yysjd", Context.MODE_PRIVATE);
		this.nameEdit.setText(preferences.getString("name", ""));
		this.mobileEdit.setText(preferences.getString("mobile", ""));
		this.plateNumberEdit.setText(preferences.getString("car_plate1", ""));
		this.vinEdit.setText(preferences.getString("vin", ""));
		// The label is the yysjd value stored under the same key as yid; when no key matches, the
		// time view is left empty.
		String slotId = preferences.getString("yid", "");
		String timeLabel = "";
		Map timeMap = timePrefs.getAll();
		Iterator iter = timeMap.keySet().iterator();
		while (iter.hasNext())
			if (slotId.equals((String) iter.next()))
				timeLabel = timePrefs.getString(slotId, "");
		this.dateView.setText(preferences.getString("ytime", ""));
		this.timeView.setText(timeLabel);
		this.verifyCodeEdit.setText(preferences.getString("order_verify", ""));
	}

	final void submitOrder() {
		LoadingDialogManager.getInstance().showLoading(this);
		String name = this.nameEdit.getText().toString();
		String mobile = this.mobileEdit.getText().toString();
		String plateNo = this.plateNumberEdit.getText().toString();
		String vin = this.vinEdit.getText().toString();
		// Writes the form fields and fixed values into hzmdtijiao and commits them before getAll
		// below, so the snapshot includes them.
		SharedPreferences.Editor editor = this.submitPrefs.edit();
		editor.putString("name", name);
		editor.putString("mobile", mobile);
		editor.putString("version", "1");
		editor.putString("order_verify", this.verifyCodeEdit.getText()
				.toString());
		editor.putString("car_plate1", plateNo);
		editor.putString("vin", vin);
		editor.putString("order_source", "5");
		editor.putString("app_type", "2");
		editor.putString("user_id", this.uid);
		editor.putString("phone_brand",
				Build.BRAND + " " + Build.MODEL);
		editor.commit();
		// Entries whose value is "" are dropped, so the thread only receives keys that hold text.
		Map submitMap = this.submitPrefs.getAll();
		Map resultMap = new HashMap();
		for (Iterator itr = submitMap.keySet().iterator(); itr.hasNext();) {
			String key = (String) itr.next();
			if (!"".equals(this.submitPrefs.getString(key, "")))
				resultMap.put(key, submitMap.get(key).toString());
		}
		HttpClientHelper requestHelper = new HttpClientHelper();
		HzmdTxxxSubmitThread submitThread = new HzmdTxxxSubmitThread(this, requestHelper,
				resultMap);
		// The request runs on its own thread; the loading dialog shown above stays up after this
		// method returns.
		submitThread.start();
		this.yzmPrefs = getSharedPreferences("yzm", Context.MODE_PRIVATE);
		// The yzm store is cleared right after the thread starts, without waiting for its result.
		this.yzmPrefs.edit().clear().commit();
	}

	/**
	 * Stores the current form fields and fixed values in hzmdtijiao so that fillSavedFields can
	 * restore them the next time the screen opens; it sends nothing.
	 */
	final void saveDraft() {
		this.submitPrefs = getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE);
		String name = this.nameEdit.getText().toString();
		String mobile = this.mobileEdit.getText().toString();
		String plateNo = this.plateNumberEdit.getText().toString();
		String vin = this.vinEdit.getText().toString();
		SharedPreferences.Editor editor = this.submitPrefs.edit();
		editor.putString("name", name);
		editor.putString("mobile", mobile);
		editor.putString("car_plate1", plateNo);
		editor.putString("vin", vin);
		editor.putString("order_source", "5");
		editor.putString("app_type", "2");
		editor.putString("user_id", this.uid);
		editor.putString("order_verify", this.verifyCodeEdit.getText()
				.toString());
		editor.putString("phone_brand",
				Build.BRAND + " " + Build.MODEL);
		editor.commit();
		Map submitMap = this.submitPrefs.getAll();
		Map resultMap = new HashMap();
		// The loop ends only through the return when the iterator runs out, so keys holding "" are
		// skipped.
		for (Iterator itr = submitMap.keySet().iterator();; itr.hasNext()) {
			if (!itr.hasNext())
				return;
			String key = (String) itr.next();
			if ("".equals(this.submitPrefs.getString(key, "")))
				continue;
			resultMap.put(key, submitMap.get(key).toString());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean result;
		// The back key closes the screen through AppManager. Because super is not called and false
		// is returned, the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager appManager = AppManager.getInstance();
			appManager.finishActivity(this);
			result = false;
		} else {
			result = super.onKeyDown(keyCode, keyEvent);
		}
		return result;
	}

	private void bindViews() {
		this.verifyCodeButton = (Button) findViewById(R.id.bt_hzmd_yangzhengma);
		this.verifyCodeEdit = ((EditText) findViewById(R.id.et_hzmd_yangzhengma));
		this.backLayout = ((LinearLayout) findViewById(R.id.ll_hzmdmd_txxx_back));
		this.backLayout.setOnClickListener(new HzmdTxxxBackClickListener(this));
		this.youhuiquanLayout = ((LinearLayout) findViewById(R.id.ll_hzmdmd_txxx_youhuiquan));
		this.youhuiquanLayout.setOnClickListener(new HzmdTxxxCouponClickListener(
				this));
		this.integralView = ((TextView) findViewById(R.id.tv_hzmdmd_txxx_jifen));
		this.integralCheckBox = ((CheckBox) findViewById(R.id.cb_hzmdmd_txxx_jifen));
		this.useLayout = ((LinearLayout) findViewById(R.id.hzmdmd_txxx_shiyong));
		this.useLayout.setOnClickListener(new HzmdTxxxUseClickListener(this));
		this.submitView = ((TextView) findViewById(R.id.tv_hzmdmd_txxx_tijiao));
		this.submitView.setOnClickListener(new HzmdTxxxSubmitClickListener(this));
		this.totalPriceView = ((TextView) findViewById(R.id.tv_hzmdmd_txxx_zongjia));
		this.nameEdit = ((EditText) findViewById(R.id.et_hzmdmd_txxx_name));
		this.mobileEdit = ((EditText) findViewById(R.id.et_hzmdmd_txxx_shoujihaoma));
		this.plateNumberEdit = ((EditText) findViewById(R.id.et_hzmdmd_txxx_chepaihaoma));
		this.vinEdit = ((EditText) findViewById(R.id.et_hzmdmd_txxx_vin));
		this.plateSpinner = ((Spinner) findViewById(R.id.sp_hzmdmd_txxx_chepai));
		// The spinner lists whatever AppUtils.getCityList returns, and PlateSelectListener
		// receives the same list so it can map a position back to an item.
		List plates = AppUtils.getCityList(this);
		ArrayAdapter plateAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, plates);
		this.plateSpinner.setAdapter(plateAdapter);
		plateAdapter.setDropDownViewResource(R.layout.drop_list_hover);
		this.plateSpinner
				.setOnItemSelectedListener(new PlateSelectListener(this, plates));
		this.timeView = ((TextView) findViewById(R.id.tv_hzmdmd_txxx_shijian));
		this.vinHintView = ((TextView) findViewById(R.id.tv_hzmdmd_txxx_tanvin));
		this.dateView = ((TextView) findViewById(R.id.tv_hzmdmd_txxx_riqi));
		this.dateView.setOnClickListener(new HzmdTxxxDateClickListener(
				this));
		this.vinHintView
				.setOnClickListener(new TanvinClickListener(this));
	}
}

/*
 * Collects a car-wash booking form, prices it against the user's e-value, points and any package
 * coupon, and submits it as an order. onCreate wires the views and builds the date wheels once.
 * Each onResume reloads the saved booking, car model and user data from shared preferences and
 * recomputes the price, so coming back from the login, car-model or coupon screens refreshes the
 * page. The pricing methods write their discount entries into orderParams; submitOrder completes
 * that map, drops empty values and starts a background thread. The year and month wheels share one
 * scroll listener, and updateDayWheel rebuilds the day wheel for a given year and month.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import adapter.NumericWheelAdapter;
import app.common.AppUtils;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;
import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 洗车预约信息填写与下单页面
 */
public class SQXCTxxxActivity extends Activity implements View.OnClickListener {
	private final static String TAG = SQXCTxxxActivity.class.getSimpleName();
	private LinearLayout backLayout, useLayout;
	private TextView carModelText, callText, integralText;
	private LinearLayout changeCarModelLayout, couponLayout, couponPanel ;
	private Spinner plateSpinner;
	private EditText plateNumberEdit, parkingPositionEdit, nameEdit, mobileEdit, remarkEdit;
	TextView appointmentDateText, appointmentTimeText;
	private TextView villageText;
	private LinearLayout selectDateLayout;
	LinearLayout wheelContainer;
	CheckBox useIntegralCheck, useEvalueCheck;
	private TextView payPriceText, couponPriceText, evalueText;
	HttpClientHelper httpClient;
	/**
	 * Request parameters built up across resumes and pricing passes. Entries are overwritten,
	 * never cleared, so a value set in an earlier pass stays until something replaces it.
	 */
	Map orderParams;
	private Map carModelData;
	private Map userData;
	
	Map submitData;
	/**
	 * Money amounts parsed from stored strings. usableEvalue is the part of the user's e-value
	 * this order can take, capped by discountAmount.
	 */
	private BigDecimal userIntegral, originalPrice, userEvalue, discountAmount, usableEvalue;
	private LinearLayout confirmLayout;
	Handler orderPayHandler = new OrderPayHandler(this);

	private LayoutInflater inflater = null;

	View datePickerView = null;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView1 timeWheel;
	TextView dateConfirmText, timeConfirmText, wheelTitleText;
	LinearLayout dateBackLayout, timeBackLayout, dateLayout, timeLayout;

	/**
	 * The date the wheels currently show. startYear is the first year on the year wheel, so a
	 * year's wheel index is year minus startYear.
	 */
	int selectedYear, selectedMonth, selectedDay, startYear;
	private int endYear = 2065;
	Handler timeSlotHandler = new SqxcTxxxTimeSlotHandler(this);

	/**
	 * initViews must run here because onResume, which follows, writes into the views it looks up.
	 * When logged out, the login screen is started with "activity" set to "sqxctxxx", and this
	 * page stays below it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sqxc_txxx);
		AppManager.getInstance().addActivity(this);
		
		CrashHandler.getInstance().init(this);

		httpClient = new HttpClientHelper(); 
		orderParams = new HashMap();

		initViews();

		if (!MyApplication.isLoggedIn) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("activity", "sqxctxxx");
			startActivity(intent);
		}
	}

	/**
	 * submitData must be loaded before initPriceInfo, which reads its prices and discount_amount
	 * entries. A missing "xiaoqu" entry leaves the village text empty, and that later blocks
	 * submission.
	 */
	@Override
	protected void onResume() { 
		submitData = PrefsStore.getInstance().readMap(getSharedPreferences("sqxctijiao", Activity.MODE_PRIVATE));
		carModelData = PrefsStore.getInstance().readMap(getSharedPreferences("chexing", Activity.MODE_PRIVATE));
		
		villageText.setText((CharSequence) submitData.get("xiaoqu"));
		orderParams.put("village_id", (String) submitData.get("village_id"));
		
		showCarModel(carModelData);
		
		initPriceInfo();
		
		super.onResume();
	}

	/**
	 * When logged in, this fills the contact fields from the "grzx" user data, shows the discount
	 * controls and prices the order; when logged out, it only shows the stored price. The amounts
	 * are parsed from strings, so a missing entry makes the BigDecimal constructor throw a
	 * NullPointerException and a non-numeric one a NumberFormatException.
	 */
	@SuppressWarnings("unchecked")
	private void initPriceInfo() {
		if (MyApplication.isLoggedIn) {

			userData = PrefsStore.getInstance().readMap(
					getSharedPreferences("grzx", Activity.MODE_PRIVATE));
			orderParams.put("user_id", (String) userData.get("uid"));
			
			nameEdit.setText((CharSequence) userData.get("name"));
			mobileEdit.setText((CharSequence) userData.get("username"));
			
			couponPanel.setVisibility(View.VISIBLE);
			useIntegralCheck.setVisibility(View.VISIBLE);
			useEvalueCheck.setVisibility(View.VISIBLE);
			
			userIntegral = new BigDecimal((String) userData.get("integral"));
			userEvalue = new BigDecimal((String) userData.get("evalue"));
			discountAmount = new BigDecimal((String) submitData.get("discount_amount"));
			usableEvalue = new BigDecimal(0.0);
			originalPrice = new BigDecimal((String) submitData.get("prices"));
			
			// usableEvalue is the smaller of the user's e-value and discountAmount: an e-value of
			// 12 with a discount of 5 gives 5, and an e-value of 3 gives 3.
			if(Double.valueOf(userEvalue.toString()) <= Double.valueOf(discountAmount.toString())){
				usableEvalue =userEvalue;
			}else if(Double.valueOf(userEvalue.toString()) > Double.valueOf(discountAmount.toString())){
				usableEvalue =discountAmount;
			}
			
			// This runs before the coupon check, so a stored coupon (a "position" key in
			// "txxxyhq") overrides the price and parameters it sets.
			useIntegralAndEvalue();
			
			if (PrefsStore.getInstance().hasKey(getSharedPreferences("txxxyhq", Activity.MODE_PRIVATE), "position")) {  //存在套餐优惠券时
				Map<String,String> QCCData = PrefsStore.getInstance().readMap(getSharedPreferences("txxxyhq", Activity.MODE_PRIVATE));
				
				orderParams.put("integral","0");    //存在优惠券时  积分和e值 都不能用
				orderParams.put("evalue", "0");
				orderParams.put("coupon_id", QCCData.get("coupon_id"));
				BigDecimal price = new BigDecimal(QCCData.get("price"));
				couponPriceText.setText(price.toString());
				
				// The total shows the original price less the coupon value, floored at 0.00.
				// Price 80 with a 50 coupon shows 30.00, and price 30 with the same coupon shows
				// 0.00.
				if(Double.valueOf(AppUtils.subtract2(originalPrice.toString(), price.toString()).toString())  <=  0){
					payPriceText.setText("0.00");
				}else{
					payPriceText.setText(AppUtils.subtract2(originalPrice.toString(), price.toString()).toString());
				}
				
				// An earlier pass's listeners come off and these calls happen before this pass
				// attaches its new listeners, so no listener is called for them.
				useIntegralCheck.setOnCheckedChangeListener(null);
				useEvalueCheck.setOnCheckedChangeListener(null);
				useIntegralCheck.setChecked(false);   //存在优惠券时  积分和e值 都不能用
				useEvalueCheck.setChecked(false);
				
				useIntegralCheck.setOnCheckedChangeListener(new CouponPointsCheckListener(this)); 
				useEvalueCheck.setOnCheckedChangeListener(new CouponEvalueCheckListener(this)); 
				
			} else {
				// Without a coupon, both boxes are checked before this pass attaches its
				// listeners, which leaves the figures from useIntegralAndEvalue in place.
				useIntegralCheck.setChecked(true);  //默认使用积分
				useEvalueCheck.setChecked(true);
				
				useIntegralCheck.setOnCheckedChangeListener(new PointsCheckListener(this));
				useEvalueCheck.setOnCheckedChangeListener(new EvalueCheckListener(this));  //默认使用e值
			}
		} else {
			payPriceText.setText((CharSequence) submitData.get("prices"));
		}
	}
	
	 // 积分和e值都使用
	  final void useIntegralAndEvalue() {
		  
			// Points are worth 1/100 of a price unit, and the cap is the number of points that
			// brings the price, after e-value, down to 0.01. Price 30 with e-value 5 gives (30 − 5
			// − 0.01) × 100 = 2499 points. A user with 3000 points pays 30 − 5 − 24.99 = 0.01 and
			// sends 2499. A user with 1000 points spends all of them and pays 30 − 5 − 10 = 15. In
			// both cases coupon_id is sent as "0".
			evalueText.setText(usableEvalue.toString());
			BigDecimal integral = AppUtils.multiply2(AppUtils.subtract2(AppUtils.subtract2(originalPrice.toString(), usableEvalue.toString()).toString(), "0.01").toString(), "100");

			orderParams.put("coupon_id", "0");
			orderParams.put("evalue", usableEvalue.toString());

			if (Double.valueOf(integral.toString()) <= Double
					.valueOf(userIntegral.toString())) {

				integralText.setText(AppUtils.divide2(integral.toString(), "100").toString());
				
				payPriceText.setText(AppUtils.subtract2(
						AppUtils.subtract2(originalPrice.toString(), usableEvalue.toString()).toString(),
						AppUtils.divide2(integral.toString(), "100").toString()).toString());

				orderParams.put("integral", integral.toString());
			} else {

				integralText.setText(AppUtils.divide2(userIntegral.toString(), "100").toString());

				payPriceText.setText(AppUtils.subtract2(
						AppUtils.subtract2(originalPrice.toString(), usableEvalue.toString()).toString(),
						AppUtils.divide2(userIntegral.toString(), "100").toString()).toString());

				orderParams.put("integral", userIntegral.toString());
			}
	}
	  
	  //仅使用积分
	  final void useIntegralOnly() {
		  
			// evalue is sent as "0", yet the e-value text still shows usableEvalue. Price 30 gives
			// a cap of 2999 points: a user with 3000 points pays 0.01, and a user with 1000 points
			// pays 20.
			evalueText.setText(usableEvalue.toString());
			// The points cap is taken from the original price alone. The payable
			// amount below subtracts only points from the original price.
			BigDecimal integral = AppUtils.multiply2(AppUtils.subtract2(originalPrice.toString(), "0.01").toString(), "100");

			orderParams.put("evalue", "0");

			if (Double.valueOf(integral.toString()) <= Double
					.valueOf(userIntegral.toString())) {

				integralText.setText(AppUtils.divide2(integral.toString(), "100").toString());
				
				payPriceText.setText(AppUtils.subtract2(
						originalPrice.toString(),
						AppUtils.divide2(integral.toString(), "100").toString()).toString());

				orderParams.put("integral", integral.toString());
			} else {

				integralText.setText(AppUtils.divide2(userIntegral.toString(), "100").toString());

				payPriceText.setText(AppUtils.subtract2(
						originalPrice.toString(),
						AppUtils.divide2(userIntegral.toString(), "100").toString()).toString());

				orderParams.put("integral", userIntegral.toString());
			}
		}
	  
	  //仅使用e值
	  final void useEvalueOnly() {
			// The payable amount is the original price less usableEvalue, so 30 − 5 = 25, and
			// integral is always sent as "0". The two branches differ only in the points figure
			// shown, which is how many points the user could still apply.
			evalueText.setText(usableEvalue.toString());
			BigDecimal integral = AppUtils.multiply2(AppUtils.subtract2(AppUtils.subtract2(originalPrice.toString(), usableEvalue.toString()).toString(), "0.01").toString(), "100");

			orderParams.put("evalue", usableEvalue.toString());

			if (Double.valueOf(integral.toString()) <= Double
					.valueOf(userIntegral.toString())) {

				integralText.setText(AppUtils.divide2(integral.toString(), "100").toString());
				
				payPriceText.setText(AppUtils.subtract2(
						originalPrice.toString(),usableEvalue.toString()).toString());

				orderParams.put("integral", "0");
			} else {

				integralText.setText(AppUtils.divide2(userIntegral.toString(), "100").toString());

				payPriceText.setText(AppUtils.subtract2(
						originalPrice.toString(),usableEvalue.toString()).toString());

				orderParams.put("integral", "0");
			}
		}
	  
	  //积分和e值都不使用
	  final void useNoDiscount() {
			// Both evalue and integral go as "0" and the original price is shown. The points and
			// e-value texts are still filled the same way as in useIntegralAndEvalue, so the user
			// sees what each checkbox would take off.
			evalueText.setText(usableEvalue.toString());
			BigDecimal integral = AppUtils.multiply2(AppUtils.subtract2(AppUtils.subtract2(originalPrice.toString(), usableEvalue.toString()).toString(), "0.01").toString(), "100");

			orderParams.put("evalue", "0");

			orderParams.put("integral", "0");
			if (Double.valueOf(integral.toString()) <= Double
					.valueOf(userIntegral.toString())) {

				integralText.setText(AppUtils.divide2(integral.toString(), "100").toString());
				
				payPriceText.setText(originalPrice.toString());
			} else {

				integralText.setText(AppUtils.divide2(userIntegral.toString(), "100").toString());

				payPriceText.setText(originalPrice.toString());
			}
		}

	/**
	 * 初始化参数
	 */
	private void initViews() {
		
		// The inflater must be set before createDatePickerView, which inflates the wheel layout
		// with it. The wheel panel starts hidden, and the date row shows it. couponPanel stays
		// invisible until initPriceInfo finds a logged-in user.
		wheelContainer = (LinearLayout) findViewById(R.id.sqxc_ll);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		wheelContainer.addView(createDatePickerView());
		wheelContainer.setVisibility(View.GONE);
		
		couponLayout = (LinearLayout) findViewById(R.id.sqxc_yhq);
		couponLayout.setOnClickListener(this);
		
		couponPanel = (LinearLayout) findViewById(R.id.sqxc_yhq_ll);
		couponPanel.setVisibility(View.INVISIBLE);
		
		couponPriceText = (TextView) findViewById(R.id.sqxc_yhq_price);
		
		useEvalueCheck = (CheckBox) findViewById(R.id.sqxc_syE);
		evalueText = (TextView) findViewById(R.id.tv_sqxc_E);
		
		backLayout = (LinearLayout) findViewById(R.id.ll_sqxc_back);
		backLayout.setOnClickListener(this);
		
		carModelText = (TextView) findViewById(R.id.sqxc_cx);
		changeCarModelLayout = (LinearLayout) findViewById(R.id.sqxc_ggcx);
		changeCarModelLayout.setOnClickListener(this);
		callText = (TextView) findViewById(R.id.sqxc_call);
		callText.setOnClickListener(this);
		plateSpinner = (Spinner) findViewById(R.id.sqxc_cp);
		@SuppressWarnings("unchecked") List<String> keywords = AppUtils.getCityList(this);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,keywords);
		adapter1.setDropDownViewResource(R.layout.drop_list_hover);
		
		plateSpinner.setAdapter(adapter1);
		// The spinner's listener receives the same keyword list the adapter displays.
		plateSpinner.setOnItemSelectedListener(new SqxcTxxxPlateSelectListener(this, keywords));
		
		plateNumberEdit = (EditText) findViewById(R.id.sqxc_cph);
		villageText = (TextView) findViewById(R.id.sqxc_xqm);
		parkingPositionEdit = (EditText) findViewById(R.id.sqxc_wz);
		appointmentDateText = (TextView) findViewById(R.id.sqxc_yyrq);
		appointmentTimeText = (TextView) findViewById(R.id.sqxc_yysj);
		nameEdit = (EditText) findViewById(R.id.sqxc_name);
		mobileEdit = (EditText) findViewById(R.id.sqxc_sjhm);
		remarkEdit = (EditText) findViewById(R.id.sqxc_bz);

		useLayout = (LinearLayout) findViewById(R.id.sqxc_sy);
		useLayout.setOnClickListener(this);
		
		integralText = (TextView) findViewById(R.id.sqxc_jf1);
		useIntegralCheck = (CheckBox) findViewById(R.id.sqxc_syjf);
		payPriceText = (TextView) findViewById(R.id.sqxc_price);
		confirmLayout = (LinearLayout) findViewById(R.id.sqxc_qd);
		confirmLayout.setOnClickListener(this);
		selectDateLayout = (LinearLayout) findViewById(R.id.sqxc_xzrq);
		selectDateLayout.setOnClickListener(this);
	}

	/**
	 * Clicks are dispatched by view id. The call row uses ACTION_CALL, which dials at once and
	 * needs the CALL_PHONE permission. The points row does something only when logged out. The
	 * coupon row opens login first, or otherwise the coupon list for module "11" with the stored
	 * meal_id.
	 */
	@Override
	public void onClick(View v) { 
		Intent intent;
		InputMethodManager imm ;
		
		switch (v.getId()) {
		case R.id.ll_sqxc_back:
			goBack();
			break;
		case R.id.sqxc_ggcx:
			intent = new Intent(this, CarModelsActivity.class);
			intent.putExtra("goFlag", true);
			startActivity(intent);
			break;
		case R.id.sqxc_call:
			intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.sqxc_xzrq:
			// The keyboard is hidden using nameEdit's window token so it does not cover the wheels
			// about to be shown.
			imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);   
			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(),0);
			wheelContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.sqxc_sy:
			if (!MyApplication.isLoggedIn) {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sqxc_yhq:
			if (!MyApplication.isLoggedIn) {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(this, TxxxYouhuiquanActivity.class);
				intent.putExtra("module_id", "11");
				intent.putExtra("item_id", (String) submitData.get("meal_id"));
				startActivity(intent);
			}
			break;
		case R.id.sqxc_qd:
			// Fields are checked in screen order, and checking stops at the first failure with
			// that field's own toast, so submitOrder runs only on a complete form.
			if("".equals(plateNumberEdit.getText().toString().trim())){  //车牌号码
				AppUtils.showToast(this, "请填写车牌号码");
				return;
			}
			
            // matches needs the whole trimmed text to fit: exactly six characters, a letter first,
            // then letters, digits or underscores. submitOrder sends the trimmed text.
            if(!plateNumberEdit.getText().toString().trim().matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")){  
            	AppUtils.showToast(this, "请正确填写车牌号码");
				return;
			}
			
			if("".equals(villageText.getText().toString().trim())){  //小区名称
				AppUtils.showToast(this, "请选择小区");
				return;
			}
			
			if("".equals(parkingPositionEdit.getText().toString().trim())){  //停放位置
				AppUtils.showToast(this, "请填写停放位置");
				return;
			}
			
			if("".equals(appointmentDateText.getText().toString().trim())){   //预约时间
				AppUtils.showToast(this, "请选择预约日期");
				return;
			}
			
			if("".equals(nameEdit.getText().toString().trim())){  //联系人姓名
				AppUtils.showToast(this, "请填写您的姓名");
				return;
			}
			
			if("".equals(mobileEdit.getText().toString().trim())){ //手机号码
				AppUtils.showToast(this, "请填写您的手机号码");
				return;
			} 
			
			// The trimmed mobile number must be eleven digits beginning with 1; any other length
			// or any other first digit is rejected.
			if(!mobileEdit.getText().toString().trim().matches("1[0-9]{10}")){  
				AppUtils.showToast(this, "请正确填写您的手机号码");
				return;
			}
			
			submitOrder();

			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交订单
	 */
	private void submitOrder() { 
		// The fixed order fields and form values are written over whatever the pricing pass left
		// in orderParams. Name, parking position and remark are sent untrimmed, while the plate
		// and mobile number are trimmed.
		LoadingDialogManager.getInstance().showSubmitting(this);
		
		orderParams.put("prices", (String) submitData.get("prices"));
		orderParams.put("car_plate1", plateNumberEdit.getText().toString().trim());  
		orderParams.put("pay", "4");
		orderParams.put("name", nameEdit.getText().toString()); 
		orderParams.put("order_source", "8");
		orderParams.put("app_type", "2");
		orderParams.put("phone_brand", MyApplication.deviceModel);
		// A missing brand, series or model entry is joined in as the text "null", because string
		// concatenation renders null that way.
		orderParams.put("car", (String) carModelData.get("pinpai_name") + " "+ (String) carModelData.get("xilie_name") + " " + (String) carModelData.get("xinghao_name") );
		orderParams.put("meal_id", (String) submitData.get("meal_id"));

		orderParams.put("inv_payee", parkingPositionEdit.getText().toString());  //停放位置
		orderParams.put("inv_content", remarkEdit.getText().toString());  //备注
		orderParams.put("mobile", mobileEdit.getText().toString().trim());  //手机号码
		
		// The province comes from the "xzcity" entry of the separate "homedw" store; city and
		// address come from the booking data.
		orderParams.put("province", (String) PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Activity.MODE_PRIVATE)).get("xzcity"));  //城市
		orderParams.put("city", (String) submitData.get("city"));
		orderParams.put("address", (String) submitData.get("address"));
		orderParams.put("village_id", (String) submitData.get("village_id")); //小区Id
		
		// Entries whose value is exactly "" are removed through the iterator, which avoids a
		// ConcurrentModificationException. Null values and strings of spaces stay; an empty
		// remark, for example, drops inv_content from the request.
		Set set = orderParams.keySet();
		Iterator iterator = set.iterator();
		
		while(iterator.hasNext()){
			String key = (String) iterator.next();
			
			if ("".equals(orderParams.get(key))) {
				iterator.remove();
			}
		}
		
		Log.i(TAG, orderParams.toString());
		
		 new SqxcTxxxSubOrderThread(this).start();
	}

	// 显示所选车型
	private void showCarModel(Map selectCarData) {
		// Only the brand and model names are shown, kept to one line ending in an ellipsis. The
		// click listener receives the whole car map.
		carModelText.setText((String) selectCarData.get("pinpai_name") + " " + (String) selectCarData.get("xinghao_name"));
		carModelText.setSingleLine(true); 
		carModelText.setEllipsize(TextUtils.TruncateAt.END);
		carModelText.setOnClickListener(new CarInfoDialogClickListener(this, selectCarData));
	}
	
	// 响应返回按钮
		private void goBack() {
			AppManager.getInstance().finishActivity(this);
		}
		
		/**
		 * The back key is consumed by goBack and reports false; all other keys fall through to the
		 * default handling.
		 */
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	            	goBack();
	                return false;
	            }
	            return super.onKeyDown(keyCode, event);
	    }
		
	 @Override
		protected void onDestroy() {
			super.onDestroy();
		}
	 
	 /**
	  * Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1 offsets; getDate
	  * is the day of the month. Each wheel's current item is its value minus its first value, so
	  * the wheels open on the fetched date. wheelChangedListener is a field initializer, so it is
	  * already set when this runs during onCreate.
	  */
	 private View createDatePickerView() {
			Date datetime = AppUtils.getNetworkTime();
			startYear = datetime.getYear() + 1900;
			selectedYear = datetime.getYear() + 1900;
			selectedMonth = datetime.getMonth() + 1;
			selectedDay = datetime.getDate(); 
			
			datePickerView = inflater.inflate(R.layout.wheelview, null);

			int year = selectedYear;
			int month = selectedMonth;
			int day = selectedDay;

			dateLayout = (LinearLayout) datePickerView.findViewById(R.id.wv_riqi);
			timeLayout = (LinearLayout) datePickerView.findViewById(R.id.wv_shijian);

			yearWheel = (WheelView) datePickerView.findViewById(R.id.wv_year);
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, startYear, endYear); // 设置"年"的显示数据
			numericWheelAdapter.setLabel("年");
			yearWheel.setAdapter(numericWheelAdapter);
			yearWheel.setCyclic(true); // 可循环滚动
			yearWheel.addScrollingListener(wheelChangedListener);

			monthWheel = (WheelView) datePickerView.findViewById(R.id.wv_month);
			NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1, 12, "%02d");
			numericWheelAdapter1.setLabel("月");
			monthWheel.setAdapter(numericWheelAdapter1);
			monthWheel.setCyclic(true);
			monthWheel.addScrollingListener(wheelChangedListener);

			dayWheel = (WheelView) datePickerView.findViewById(R.id.wv_day);
			// The day wheel is built through updateDayWheel so its length matches the current
			// month. It gets no scroll listener of its own.
			updateDayWheel(year, month);
			dayWheel.setCyclic(true);

			dateConfirmText = (TextView) datePickerView.findViewById(R.id.wv_qd1); 
			timeConfirmText = (TextView) datePickerView.findViewById(R.id.wv_qd2);
			wheelTitleText = (TextView) datePickerView.findViewById(R.id.wv_title);

			dateBackLayout = (LinearLayout) datePickerView.findViewById(R.id.wv_back1);
			timeBackLayout = (LinearLayout) datePickerView.findViewById(R.id.wv_back2);

			dateConfirmText.setOnClickListener(new SqxcTxxxDateSelectClickListener(this));
			dateBackLayout.setOnClickListener(new HideViewClickListener(this));
			timeBackLayout.setOnClickListener(new SqxcTxxxResetDateClickListener(this));

			yearWheel.setVisibleItems(7);
			monthWheel.setVisibleItems(7);
			dayWheel.setVisibleItems(7);

			yearWheel.setCurrentItem(year - startYear);
			monthWheel.setCurrentItem(month - 1);
			dayWheel.setCurrentItem(day - 1);

			return datePickerView;
		}

	 /**
	  * Any year divisible by 4 counts as a leap year, so month 2 gives 29 days then and 28
	  * otherwise. Months 1, 3, 5, 7, 8, 10 and 12 give 31. The default gives 30 for months 4, 6, 9
	  * and 11, and also for any month outside 1–12.
	  */
	 private int getDaysOfMonth(int year, int month) {
			boolean leapYear; 
			int days;

			switch (year % 4) {
			case 0:
				leapYear = true;
				break;
			default:
				leapYear = false;
				break;
			} 
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				days = 31;
				break;
			case 2: // 闰年 平年
				if (leapYear) {
					days = 29;
				} else {
					days = 28;
				}
				break;
			default:
				days = 30;
				break;
			}

			return days;
		}

		/**
		 * Replaces the day adapter with 1..n for the month, then clamps the selection. With day 31
		 * (index 30) selected, switching to April's 30 days moves the selection to index 29, which
		 * is day 30.
		 */
		final void updateDayWheel(int year, int month) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this,1, getDaysOfMonth(year, month), "%02d");
			numericWheelAdapter.setLabel("日");
			dayWheel.setAdapter(numericWheelAdapter);
			if (dayWheel.getCurrentItem() >= getDaysOfMonth(year, month)) {
				dayWheel.setCurrentItem(getDaysOfMonth(year, month) - 1);
			}
		}
		
		/**
		 * Shared by the year and month wheels.
		 */
		OnWheelScrollListener wheelChangedListener = new WheelScrollListener(this);
}

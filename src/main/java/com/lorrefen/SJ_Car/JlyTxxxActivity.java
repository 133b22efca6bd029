/*
 * Collects the customer and vehicle details for an order, shows the price after deducting stored
 * points ("integral"), an "evalue" balance or a picked coupon, and submits the result. onCreate
 * builds the views and a date-picking wheel and creates the empty orderParams map. onResume then
 * reads the order, location and user maps from shared preferences and fills orderParams and the
 * price views. The checkbox listeners and the apply/refresh methods rewrite the "integral",
 * "evalue" and "coupon_id" entries of that same map. On submit, onClick validates the form and
 * submitOrder copies the fields into orderParams before SubOrderThread is started, so the last
 * price method run decides what is sent.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.PrefsStore;
import adapter.NumericWheelAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.dialog.TanvinDialog;
import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;
import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JlyTxxxActivity extends Activity implements View.OnClickListener {
	private static final String logTag = JlyTxxxActivity.class
			.getSimpleName();
	HttpClientHelper priceCalculator;
	/**
	 * Raw map of request parameters, created in onCreate and written by onResume, the price
	 * methods, onActivityResult and submitOrder; empty-string values are dropped just before
	 * submitting.
	 */
	Map orderParams;
	
	/**
	 * Read from the "grzx" preferences only when logged in; supplies uid, name, username, integral
	 * and evalue as strings.
	 */
	private Map userInfo;
	/**
	 * Read from the "jlytijiao" preferences on every onResume; holds "prices", "discount_amount",
	 * "destatus", "car", "meal_id" and "annex_count" as strings, and must be loaded before
	 * loadUserInfo runs.
	 */
	Map orderInfo;
	/**
	 * Read from the "homedw" preferences; only its "xzcity" entry is used, as the province
	 * parameter and the city button text.
	 */
	private Map homeInfo;
	OrderInfo actionCallback;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView1 timeWheel;
	TextView confirmButton;
	TextView cancelButton;
	TextView titleView;
	LinearLayout closeWheelButton;
	LinearLayout dismissWheelButton;
    LinearLayout dateWheelLayout;
    LinearLayout timeWheelLayout;
	
	int currentYear;
	int currentMonth;
	int currentDay;
	int minYear;

	private EditText nameInput;
	private EditText addressInput;
	private EditText phoneInput;
	private EditText plateInput;
	private EditText vinInput;
	private TextView vinHintView;
	TextView dateView;
	TextView timeView;
	

	private TextView totalPriceView;
	private TextView submitButton;
	private TextView couponPriceView;
	private TextView integralValueView;
	
	private TextView evalueView;
	private TextView cityView;

	private LinearLayout useLayout;
	private LinearLayout backLayout;
	private LinearLayout couponDetailLayout;
	private LinearLayout couponLayout;

	private Spinner plateSpinner;
	private Button cityButton;

	CheckBox integralCheckBox;
	CheckBox evalueCheckBox;

	LinearLayout wheelContainer;
	

	/**
	 * Upper limit on how much evalue this order may use; usedEvalue is never set above it.
	 */
	private BigDecimal discountAmount;
	private BigDecimal totalPrice;
	/**
	 * Points balance compared against the points needed, which are 100 times a money amount (see
	 * multiple2 in the price methods).
	 */
	private BigDecimal integral;
	private BigDecimal evalue;
	/**
	 * min(evalue, discountAmount), set in loadUserInfo; for example evalue 30 and discountAmount
	 * 15 give 15.
	 */
	private BigDecimal usedEvalue;
	
    Handler payHandler = new JlyTxxxPayHandler(this);
    
    private LayoutInflater layoutInflater = null;
	View wheelRootView = null;

	// last year offered by the year wheel
	private int maxYear = 2065;
	
	Handler timeSlotHandler = new TimeWheelHandler(this);
    
    OnWheelScrollListener wheelListener = new WheelChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // Must be requested before setContentView, which is why it comes before super.onCreate
		 // and the layout.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jly_txxx);
		
		 AppManager.getInstance().addActivity(this);
		 AppManager.getInstance().addActivity(this);
		 
		priceCalculator = new HttpClientHelper();
		
		// Runs before orderParams exists, so nothing in initViews or createWheelView may write to
		// orderParams.
		initViews();
		
		// Created here rather than in onResume, so entries survive when the activity comes back
		// from the login, city or coupon screens, and each onResume overwrites only the keys it
		// sets.
		orderParams = new HashMap();
		
		// When logged out the login screen is opened on top of this one, which stays alive; when
		// it closes, onResume runs again and loadUserInfo then takes the logged-in path.
		if(!MyApplication.isLoggedIn){
			Intent intent = new Intent(this,LoginActivity.class);
			intent.putExtra("activity", "jlytxxx");
			startActivity(intent);
		}

	}

	@Override
	protected void onResume() {
	    // orderInfo is re-read on each resume before loadUserInfo, which needs its "prices" and
	    // "discount_amount" entries.
	    orderInfo = PrefsStore.getInstance().readMap(getSharedPreferences("jlytijiao", Context.MODE_PRIVATE));
		
	    homeInfo = PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Context.MODE_PRIVATE));
		orderParams.put("province", (String)homeInfo.get("xzcity"));
		cityButton.setText((String) homeInfo.get("xzcity"));

		// Runs after the preference maps above are loaded because it reads orderInfo and relies on
		// orderParams and the views from onCreate.
		loadUserInfo();
		super.onResume();
	}

	 /**
	  * Fills the contact fields and works out the starting price state from the user's balances.
	  * The coupon choice wins over the default of using both integral and evalue, and a "destatus"
	  * of "1" starts with neither. Logged out, only the plain price is shown.
	  */
	 private void loadUserInfo() {
		if (MyApplication.isLoggedIn) {
			userInfo = PrefsStore.getInstance().readMap(
					getSharedPreferences("grzx", Context.MODE_PRIVATE));
			orderParams.put("user_id", (String) userInfo.get("uid"));
			nameInput.setText((String) userInfo.get("name"));
			phoneInput.setText((String) userInfo.get("username"));
			integralCheckBox.setVisibility(View.VISIBLE);
			evalueCheckBox.setVisibility(View.VISIBLE);
			couponDetailLayout.setVisibility(View.VISIBLE);
			// new BigDecimal throws if any of these preference strings is missing or not numeric,
			// so the stored maps must hold numeric text for these keys.
			integral = new BigDecimal((String) userInfo.get("integral"));
			evalue = new BigDecimal((String) userInfo.get("evalue"));
			discountAmount = new BigDecimal(
					(String) orderInfo.get("discount_amount"));
			totalPrice = new BigDecimal((String) orderInfo.get("prices"));
			usedEvalue = new BigDecimal(0);

			// Caps the evalue used at discountAmount; for evalue 8 and discountAmount 15 the first
			// branch picks 8, while evalue 20 picks 15.
			if (Double.valueOf(evalue.toString()) <= Double
					.valueOf(discountAmount.toString())) {
				usedEvalue = evalue;
			} else if (Double.valueOf(evalue.toString()) > Double
					.valueOf(discountAmount.toString())) {
				usedEvalue = discountAmount;
			}
			// Runs first so integral, evalue and totals are filled in; the coupon branch below
			// then overwrites coupon_id, integral, evalue and the total, so this order of steps
			// matters.
			refreshPrices();
			// a coupon was picked: it replaces integral and evalue
			if (PrefsStore.getInstance().hasKey(getSharedPreferences("txxxyhq", Context.MODE_PRIVATE), "position")) {
				Map couponInfo = PrefsStore.getInstance().readMap(
						getSharedPreferences("txxxyhq", Context.MODE_PRIVATE));
				orderParams.put("integral", "0");
				orderParams.put("evalue", "0");
				orderParams.put("coupon_id", (String) couponInfo.get("coupon_id"));
				
				BigDecimal coupon = new BigDecimal((String)couponInfo.get("price"));
				
				couponPriceView.setText(coupon.toString());
				// With "destatus" "1" the coupon is recorded in orderParams but the full price is
				// shown; otherwise the coupon is subtracted.
				if("1".equals(orderInfo.get("destatus"))){
					totalPriceView.setText(totalPrice.toString());
				}else{
					// A total at or below zero is shown as "0.00"; for a price of 40 and a coupon
					// of 50, subtract2 gives -10, so "0.00" is shown.
					if(Double.valueOf(AppUtils.subtract2(totalPrice.toString(),coupon.toString()).toString()) <= 0){
						totalPriceView.setText("0.00");
					}else{
						totalPriceView.setText(AppUtils.subtract2(totalPrice.toString(),coupon.toString()).toString());
					}
				}
				// An earlier pass's listeners come off and the state is set before the new
				// listeners are attached, so no listener is called for this initial state.
				integralCheckBox.setOnCheckedChangeListener(null);
				evalueCheckBox.setOnCheckedChangeListener(null);
				integralCheckBox.setChecked(false);
				evalueCheckBox.setChecked(false);
				integralCheckBox
						.setOnCheckedChangeListener(new PointsToggleListener(this));
				evalueCheckBox
						.setOnCheckedChangeListener(new CoinToggleListener(this));
			} else if ("1".equals(orderInfo
					.get("destatus"))) {
				// Boxes are set unchecked and both deductions are zeroed before the new listeners
				// go on, so the shown total is the full price.
				integralCheckBox.setChecked(false);
				evalueCheckBox.setChecked(false);
				totalPriceView.setText(totalPrice.toString());
				orderParams.put("integral", "0");
				orderParams.put("evalue", "0");
				integralCheckBox
						.setOnCheckedChangeListener(new JlyTxxxDepositIntegralListener(this));
				evalueCheckBox
						.setOnCheckedChangeListener(new JlyTxxxDepositEvalueListener(this));
			} else{
				// Both boxes start checked to match refreshPrices, which already applied both
				// deductions; the listeners are attached afterwards so they are not called for
				// this initial state.
				integralCheckBox.setChecked(true);
				evalueCheckBox.setChecked(true);
				integralCheckBox.setOnCheckedChangeListener(new JlyTxxxFirstCheckListener(this));
				evalueCheckBox.setOnCheckedChangeListener(new JlyTxxxSecondCheckListener(this));
			}
		} else {
			// Logged out there are no balances, so the stored price is shown unchanged and no
			// deduction keys are put.
			totalPriceView.setText((String) orderInfo
					.get("prices"));
		}

		
	}

	 
	 /**
	  * Records both deductions: evalue as usedEvalue and integral as the capped points, and clears
	  * coupon_id. It updates the integral and evalue labels but not totalPriceView; the int
	  * parameter is not read.
	  */
	 final void applyIntegralAndEvalue(int value) {
		 evalueView.setText(usedEvalue.toString());
		// Points needed to bring the price down to 0.01: (totalPrice - usedEvalue - 0.01) × 100.
		// For a price of 50 and usedEvalue 10, this gives 39.99 × 100 = 3999.
		BigDecimal multiple2 = AppUtils
				.multiply2(
						AppUtils
								.subtract2(
										AppUtils.subtract2(
												totalPrice.toString(), usedEvalue.toString()).toString(), "0.01")
								.toString(), "100");
		orderParams.put("coupon_id", "0");
		orderParams.put("evalue", usedEvalue.toString());
		// If the balance covers the points needed, only those are used (3999, shown as 39.99);
		// otherwise the whole balance is used, e.g. 2000 shown as 20.
		if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
				.toString())) {
			integralValueView.setText(AppUtils.divide2(multiple2.toString(),
					"100").toString());

			orderParams.put("integral", multiple2.toString());
			
		} else {
			integralValueView.setText(AppUtils.divide2(integral.toString(),
					"100").toString());
			orderParams.put("integral", integral.toString());
		}
	}

	 /**
	  * Records no evalue and computes the points cap against the full price minus 0.01, ignoring
	  * usedEvalue. It leaves coupon_id and the total label as they are.
	  */
	 final void applyEvalueOnly(int value) {
		 evalueView.setText(usedEvalue.toString());
		// For a price of 50, the cap is (50 - 0.01) × 100 = 4999 points.
		BigDecimal multiple2 = AppUtils
				.multiply2(
						AppUtils
								.subtract2(
										totalPrice.toString(),"0.01")
								.toString(), "100");
		orderParams.put("evalue", "0");
		if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
				.toString())) {
			integralValueView.setText(AppUtils.divide2(multiple2.toString(),
					"100").toString());
			orderParams.put("integral", multiple2.toString());
		} else {
			integralValueView.setText(AppUtils.divide2(integral.toString(),
					"100").toString());
			orderParams.put("integral", integral.toString());
		}
	}

	 /**
	  * Records usedEvalue as evalue and always sets integral to "0". The branch only decides what
	  * the integral label shows.
	  */
	 final void applyIntegralOnly(int value) {
		 evalueView.setText(usedEvalue.toString());
		BigDecimal multiple2 = AppUtils
				.multiply2(
						AppUtils
								.subtract2(
										AppUtils.subtract2(
												totalPrice.toString(), usedEvalue.toString()).toString(), "0.01")
								.toString(), "100");
		orderParams.put("evalue", usedEvalue.toString());
		if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
				.toString())) {
			integralValueView.setText(AppUtils.divide2(multiple2.toString(),
					"100").toString());
			// Both branches put "0", so the comparison affects the label only.
			orderParams.put("integral", "0");
		} else {
			integralValueView.setText(AppUtils.divide2(integral.toString(),
					"100").toString());
			orderParams.put("integral", "0");
		}

	}

	 /**
	  * Sets both evalue and integral to "0" in orderParams; the label still shows the points that
	  * could be used, computed as in applyIntegralAndEvalue.
	  */
	 final void applyNoDiscount(int value) {

		 evalueView.setText(usedEvalue.toString());
		BigDecimal multiple2 = AppUtils
				.multiply2(
						AppUtils
								.subtract2(
										AppUtils.subtract2(
												totalPrice.toString(), usedEvalue.toString()).toString(), "0.01")
								.toString(), "100");
		orderParams.put("evalue", "0");
		orderParams.put("integral", "0");
		if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
				.toString())) {
			integralValueView.setText(AppUtils.divide2(multiple2.toString(),
					"100").toString());
		} else {
			integralValueView.setText(AppUtils.divide2(integral.toString(),
					"100").toString());
		}
	}
	 
	 
	 /**
	  * Like applyIntegralAndEvalue, but it also writes the resulting total into totalPriceView,
	  * and submitOrder later sends that text as "prices".
	  */
	 final void refreshPrices(){
			evalueView.setText(usedEvalue.toString());
			BigDecimal multiple2 = AppUtils
					.multiply2(
							AppUtils
									.subtract2(
											AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(), "0.01")
									.toString(), "100");
			orderParams.put("coupon_id", "0");
			orderParams.put("evalue", usedEvalue.toString());
			if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
					.toString())) {
				integralValueView.setText(AppUtils.divide2(multiple2.toString(),
						"100").toString());
				// Total = price - usedEvalue - points/100; with 50, 10 and 3999 points this is 50
				// - 10 - 39.99 = 0.01, the smallest total this branch can give.
				totalPriceView.setText(AppUtils.subtract2(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(),AppUtils.divide2(
						multiple2.toString(), "100").toString()).toString());
				orderParams.put("integral", multiple2.toString());
				
			} else {
				integralValueView.setText(AppUtils.divide2(integral.toString(),
						"100").toString());
				// With a balance short of the cap, e.g. 2000 points, the total is 50 - 10 - 20 =
				// 20.
				totalPriceView.setText(AppUtils.subtract2(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(),AppUtils.divide2(
						integral.toString(), "100").toString()).toString());
				orderParams.put("integral", integral.toString());
			}
	 }
			
		/**
		 * The total subtracts only integral, and the integral cap is taken from the full price.
		 */
		final void refreshPriceEvalueOnly(){
			evalueView.setText(usedEvalue.toString());
			BigDecimal multiple2 = AppUtils
					.multiply2(
							AppUtils
									.subtract2(
											totalPrice.toString(),"0.01")
									.toString(), "100");
			orderParams.put("evalue", "0");
			if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
					.toString())) {
				integralValueView.setText(AppUtils.divide2(multiple2.toString(),
						"100").toString());
				// Only the points deduction is taken off; for 50 and a cap of 4999 the total is 50
				// - 49.99 = 0.01.
				totalPriceView.setText(AppUtils.subtract2(totalPrice.toString(),AppUtils.divide2(
						multiple2.toString(), "100").toString()).toString());
				orderParams.put("integral", multiple2.toString());
			} else {
				integralValueView.setText(AppUtils.divide2(integral.toString(),
						"100").toString());
				totalPriceView.setText(AppUtils.subtract2(totalPrice.toString(),AppUtils.divide2(
						integral.toString(), "100").toString()).toString());
				orderParams.put("integral", integral.toString());
			}
		}
			
		/**
		 * Shows the price minus usedEvalue and records integral as "0"; both branches give the
		 * same total and differ only in the integral label.
		 */
		final void refreshPriceNoIntegral(){
			evalueView.setText(usedEvalue.toString());
			BigDecimal multiple2 = AppUtils
					.multiply2(
							AppUtils
									.subtract2(
											AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(), "0.01")
									.toString(), "100");
			orderParams.put("evalue", usedEvalue.toString());
			if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
					.toString())) {
				integralValueView.setText(AppUtils.divide2(multiple2.toString(),
						"100").toString());
				totalPriceView.setText(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString());
				orderParams.put("integral", "0");
			} else {
				integralValueView.setText(AppUtils.divide2(integral.toString(),
						"100").toString());
				totalPriceView.setText(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString());
				orderParams.put("integral", "0");
			}
		}
			
		/**
		 * Records neither deduction and shows the full price; as in the other methods, the branch
		 * only changes the integral label.
		 */
		final void refreshPriceNoDiscount(){
			evalueView.setText(usedEvalue.toString());
			BigDecimal multiple2 = AppUtils
					.multiply2(
							AppUtils
									.subtract2(
											AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(), "0.01")
									.toString(), "100");
			orderParams.put("evalue", "0");
			orderParams.put("integral", "0");
			if (Double.valueOf(multiple2.toString()) <= Double.valueOf(integral
					.toString())) {
				integralValueView.setText(AppUtils.divide2(multiple2.toString(),
						"100").toString());
				totalPriceView.setText(totalPrice.toString());
			} else {
				integralValueView.setText(AppUtils.divide2(integral.toString(),
						"100").toString());
				totalPriceView.setText(totalPrice.toString());
			}
		}
	
	/**
	 * Must run after the price state is set, because "prices" is taken from the text in
	 * totalPriceView rather than recomputed from the BigDecimal fields.
	 */
	private void submitOrder() {
		
		LoadingDialogManager.getInstance().showSubmitting(this);
		
		orderParams.put("prices", totalPriceView.getText().toString());
		orderParams.put("pay", "4");
		orderParams.put("name", nameInput.getText().toString());
		orderParams.put("address", addressInput.getText().toString());
		// Mobile and plate are trimmed, matching how onClick validated them; name, address and VIN
		// are sent as typed.
		orderParams.put("mobile", phoneInput.getText().toString().trim());
		orderParams.put("car_plate1", plateInput.getText().toString().trim());
		orderParams.put("vin", vinInput.getText().toString());
		orderParams.put("order_source", "7");
		orderParams.put("app_type", "2");
		orderParams.put("phone_brand", MyApplication.deviceModel);
		
		// Copied from orderInfo as stored; a missing key puts null, which the empty-string filter
		// below does not remove.
		orderParams.put("car", (String) orderInfo
				.get("car"));
		orderParams.put("meal_id", (String) orderInfo
				.get("meal_id"));
		orderParams.put("annex_count", (String) orderInfo
				.get("annex_count"));
		orderParams.put("destatus", (String) orderInfo
				.get("destatus"));
		// drop empty parameters before submitting
		for (Iterator k = orderParams.keySet().iterator(); k.hasNext();) {
			Object key = k.next();
			// Only values equal to "" are removed, through the iterator so the map can be changed
			// while it is being walked.
			if ("".equals(orderParams.get(key))) {
				k.remove();
			}
		}
		Log.i(logTag, orderParams.toString());
		// The request runs on a separate thread given this activity; the submitting dialog shown
		// above stays up until that thread's code dismisses it.
		new SubOrderThread(this).start();
	}

	private void initViews() {

		wheelContainer = (LinearLayout) this.findViewById(R.id.jly_ll);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The wheel panel is built once here and kept hidden; tapping the date view only makes it
		// visible.
		wheelContainer.addView(createWheelView());
		wheelContainer.setVisibility(View.GONE);
       
		couponLayout = (LinearLayout) findViewById(R.id.jly_yhq);
		couponLayout.setOnClickListener(this);
		couponDetailLayout = (LinearLayout) findViewById(R.id.jly_yhq_ll);
		couponDetailLayout.setVisibility(View.INVISIBLE);
		couponPriceView = (TextView) findViewById(R.id.tv_jly_djq_price);
		
		cityView = (TextView) findViewById(R.id.tv_jly_area);
		cityView.setOnClickListener(this);
		
		backLayout = (LinearLayout) findViewById(R.id.ll_jly_back1);
		backLayout.setOnClickListener(this);
		
		integralValueView = (TextView) findViewById(R.id.tv_jly_jifen1);
		evalueView = (TextView) findViewById(R.id.tv_jly_E);
		integralCheckBox = (CheckBox) findViewById(R.id.cb_jly_jifen);
		evalueCheckBox = (CheckBox) findViewById(R.id.cb_jly_E);
		useLayout = (LinearLayout) findViewById(R.id.jly_shiyong);
		useLayout.setOnClickListener(this);
		
		submitButton = (TextView) findViewById(R.id.tv_jly_tijiao);
		submitButton.setOnClickListener(this);
		totalPriceView = (TextView) findViewById(R.id.tv_jly_zongjia);
		
		nameInput = (EditText) findViewById(R.id.et_jly_name);
		addressInput = (EditText) findViewById(R.id.et_jly_dizhi);
		phoneInput = (EditText) findViewById(R.id.et_jly_shoujihaoma);
		plateInput = (EditText) findViewById(R.id.et_jly_chepaihaoma);
		vinInput = (EditText) findViewById(R.id.et_jly_vin);
		
		cityButton = (Button) findViewById(R.id.sp_jly_chengshi);
		plateSpinner = (Spinner) findViewById(R.id.sp_jly_chepai);
		// The same city list backs the plate-prefix spinner and is handed to its selection
		// listener, so positions in the spinner match indexes in the list.
		List<String> list = AppUtils.getCityList(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.drop_list_hover);
		plateSpinner.setAdapter(adapter);
		plateSpinner.setOnItemSelectedListener(new CarPlateSelectListener(this,list));
		
		timeView = (TextView) findViewById(R.id.tv_jly_shijian);
		vinHintView = (TextView) findViewById(R.id.tv_jly_tanvin);
		dateView = (TextView) findViewById(R.id.tv_jly_riqi);
        dateView.setOnClickListener(this);
        vinHintView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 3 is the one used when CityActivity is started from onClick; the picked
		// "area" is shown and sent as the "city" parameter.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			String station = data.getExtras().getString("area");
			
			cityView.setText(station);
			orderParams.put("city", station);
		}

	}

	@Override
	public void onClick(View v) {
		// Submit runs the checks in order: name, address, phone present, phone format, date
		// chosen. Only the first failing check shows its toast.
		switch (v.getId()) {
		case R.id.ll_jly_back1:
			this.clearAndExit();
			break;
		case R.id.tv_jly_area:
			Intent intent = new Intent(this, CityActivity.class);

			this.startActivityForResult(intent, 3);
			break;
		case R.id.jly_yhq:
			if(MyApplication.isLoggedIn){
			Intent intenty = new Intent(this,TxxxYouhuiquanActivity.class);
			intenty.putExtra("module_id", "10");
			intenty.putExtra("item_id", (String)orderInfo.get("meal_id"));
			intenty.putExtra("destatus", (String)orderInfo.get("destatus"));
			startActivity(intenty);
			}else{
				startActivity(new Intent(
						JlyTxxxActivity.this,
						LoginActivity.class));
			}
			break;
		case R.id.jly_shiyong:
			if(!MyApplication.isLoggedIn){
				startActivity(new Intent(
						JlyTxxxActivity.this,
						LoginActivity.class));
			}
			break;
		case R.id.tv_jly_tijiao:
			if (!"".equals(nameInput.getText().toString().trim())) {
				if (!"".equals(addressInput.getText().toString().trim())) {
					if (!"".equals(phoneInput.getText().toString().trim())) {
						// Accepts exactly 11 digits starting with 1, e.g. 13800000000; the trimmed
						// text is checked.
						if (phoneInput.getText().toString().trim()
								.matches("1[0-9]{10}")) {

							if (!"".equals(dateView.getText().toString()
									.trim())) {

                                // The plate is optional; when given it must be one letter followed
                                // by five letters, digits or underscores, i.e. six characters in
                                // all.
                                boolean isCPH = false;
								if(plateInput.getText().toString().trim().length() > 0){
								if(plateInput.getText().toString().trim().matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")){
									isCPH = true;
								}else{
									AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8f66\u724c\u53f7");
								}
								}else{
									isCPH = true;
								}
                                // The VIN is optional; when given it must be exactly 17 letters,
                                // digits or underscores. The plate and VIN checks are independent,
                                // so both toasts can appear.
                                boolean isVin = false;
								if(vinInput.getText().toString().trim().length() > 0){
								if(vinInput.getText().toString().trim().matches("[a-zA-Z_0-9]{17}")){
									isVin = true;
								}else{
									AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684VIN\u7801");
								}
								}else{
									isVin = true;
								}
								if(isCPH && isVin){
								submitOrder();
								}
							} else {
								AppUtils.showToast(this, "\u8bf7\u9009\u62e9\u9884\u7ea6\u65e5\u671f");
							}

						} else {
							AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
						}

					} else {
						AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7\u7801");
					}

				} else {
					AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u60a8\u7684\u5730\u5740");
				}

			} else {
				AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u60a8\u7684\u59d3\u540d");
			}
			break;
		case R.id.tv_jly_riqi:
			// Shows the date wheel built in createWheelView; its buttons are handled by the
			// listeners set there.
			wheelContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_jly_tanvin:
			TanvinDialog tanvinDialog = new TanvinDialog(this);
			tanvinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tanvinDialog.show();

		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back goes through clearAndExit so the picked coupon is forgotten, and returning false
		 // keeps the default back handling from running as well.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 this.clearAndExit();
	            return false;
	        } else {
	            return super.onKeyDown(keyCode, event);
	        }
	}
	
	/**
	 * Clearing "txxxyhq" removes the "position" key that loadUserInfo checks, so a coupon picked
	 * here does not carry over to the next order.
	 */
	private  void clearAndExit(){
		// forget the coupon picked for this order
		getSharedPreferences("txxxyhq", Context.MODE_PRIVATE).edit().clear().commit();
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private View createWheelView() {

		 // java.util.Date getYear counts from 1900 and getMonth from 0, hence the +1900 and +1
		 // below.
		 Date now = AppUtils.getNetworkTime();
		 // minYear is fixed before the rollover below, so the year wheel always starts at the
		 // current year.
		 minYear = now.getYear() + 1900;
		 currentYear = now.getYear() + 1900;
	     currentMonth = now.getMonth() + 1;
	     // The preselected day is two days ahead; from 31 December, day 33 exceeds 31, so it
	     // becomes day 2, month 13 wraps to 1 and the year goes up by one.
	     currentDay = now.getDate() + 2;
	     if (currentDay > getDaysInMonth(currentYear, currentMonth)) {
	    	 currentDay -= getDaysInMonth(currentYear, currentMonth);
	    	 currentMonth++;
	    	 if (currentMonth > 12) {
	    		 currentMonth = 1;
	    		 currentYear++;
	    	 }
	     }
	
		

		// The date comes from AppUtils.getNetworkTime, not from the device clock.
		wheelRootView = layoutInflater.inflate(R.layout.wheelview, null);
		
		// Local copies of the preselected date used to set the wheels' starting items.
		int curYear = currentYear;
		int curMonth = currentMonth;
		int curDay = currentDay;
		
		dateWheelLayout = (LinearLayout) wheelRootView.findViewById(R.id.wv_riqi);
		timeWheelLayout = (LinearLayout) wheelRootView.findViewById(R.id.wv_shijian);
		
		// year
		yearWheel = (WheelView) wheelRootView.findViewById(R.id.wv_year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
				minYear, maxYear);
		numericWheelAdapter1.setLabel("\u5e74");
		yearWheel.setAdapter(numericWheelAdapter1);
		// Cyclic wheels wrap past their ends, so scrolling past maxYear returns to minYear.
		yearWheel.setCyclic(true);
		yearWheel.addScrollingListener(wheelListener);

		// month
		monthWheel = (WheelView) wheelRootView.findViewById(R.id.wv_month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1,
				12, "%02d");
		numericWheelAdapter2.setLabel("\u6708");
		monthWheel.setAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(wheelListener);

		// day
		dayWheel = (WheelView) wheelRootView.findViewById(R.id.wv_day);
		// The day wheel's range depends on the preselected year and month, so it is filled through
		// updateDayWheel rather than a fixed 1–31 adapter.
		updateDayWheel(curYear, curMonth);
		dayWheel.setCyclic(true);

		confirmButton = (TextView) wheelRootView.findViewById(R.id.wv_qd1);
		cancelButton = (TextView)wheelRootView.findViewById(R.id.wv_qd2);
		titleView = (TextView)wheelRootView.findViewById(R.id.wv_title);
		closeWheelButton  = (LinearLayout)wheelRootView.findViewById(R.id.wv_back1);
		dismissWheelButton = (LinearLayout)wheelRootView.findViewById(R.id.wv_back2);
		confirmButton.setOnClickListener(new ReserveDateClickListener(this));
		closeWheelButton.setOnClickListener(new HideTipClickListener(this));
		dismissWheelButton.setOnClickListener(new ResetDateClickListener(this));

		// All three wheels show seven rows.
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);
		// This is index 0 unless the preselected day rolls into the next year.
		yearWheel.setCurrentItem(curYear - minYear);
		monthWheel.setCurrentItem(curMonth - 1);
		dayWheel.setCurrentItem(curDay - 1);
		return wheelRootView;

	}

	/**
	 * Number of days in the given month; every year divisible by 4 counts as a leap year.
	 * @param year
	 * @param month
	 */
	private int getDaysInMonth(int year, int month) {

		// Zero means the year is divisible by 4; February then gets 29 days.
		int leap = year % 4;

		int days = 0;

		switch (month) {
		case 1:
			days = 31;
			break;
		case 3:
			days = 31;
			break;
		case 5:
			days = 31;
			break;
		case 7:
			days = 31;
			break;
		case 8:
			days = 31;
			break;
		case 10:
			days = 31;
			break;
		case 12:
			days = 31;
			break;
		case 2:
			if (leap == 0) {
				days = 29;
			} else {
				days = 28;
			}
			break;
		// Covers April, June, September and November, and also any value outside 1–12, which gets
		// 30.
		default:
			days = 30;
			break;
		}
		return days;
	}

	/**
	 * Refills the day wheel for the given year and month.
	 * @param year
	 * @param month
	 */
	 final void updateDayWheel(int year, int month) {
		// A new adapter is set on each call, so the day range always matches the month and year
		// passed in.
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1,
				getDaysInMonth(year, month), "%02d");
		numericWheelAdapter3.setLabel("\u65e5");
		dayWheel.setAdapter(numericWheelAdapter3);
		// Clamps the selection when the new month is shorter; going from day 31 (index 30) to a
		// 28-day February moves it to index 27.
		if (dayWheel.getCurrentItem() >= getDaysInMonth(year, month)) {
			dayWheel.setCurrentItem(getDaysInMonth(year, month) - 1);
		}
	}

}

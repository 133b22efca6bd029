/*
 * A service-order form screen. onCreate builds the views and a hidden date-picker panel. Each
 * onResume reloads the order, home-city, user and coupon data from SharedPreferences through
 * PrefsStore. Those reads set totalPrice, deductibleAmount and integralBalance, which the apply
 * and reset methods combine to update the evalue, integral and price labels and the shared
 * submitParams map. The check-box, plate-spinner and wheel listener classes are given this
 * activity and work through its package-visible fields and methods. A submit click validates the
 * form, submitOrder adds the remaining order fields and strips empty values, and startOrderRequest
 * starts a background thread with this activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import adapter.NumericWheelAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.dialog.TanvinDialog;
import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;
import com.lorrefen.SJ_Car.wheelView.WheelView1;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own OnClickListener, so initViews can pass this to every clickable view, and
 * onClick dispatches on the view id.
 */
public class OrderSubmitActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;

	/**
	 * These are package-visible so the separate listener classes can reach them. loadUserInfo
	 * makes them visible only for a logged-in user and attaches a different listener pair
	 * depending on the coupon and destatus state.
	 */
	CheckBox integralCheckBox;
	CheckBox evalueCheckBox;

	private EditText nameInput;
	private Button cityButton;

	private EditText addressInput;
	private EditText mobileInput;
	private EditText carPlateInput;
	private EditText vinInput;

	private TextView areaText;
	TextView dateText;

	TextView timeText;
	private TextView vinPopupText;
	private TextView evalueText;
	private TextView integralText;
	private TextView couponPriceText;
	private LinearLayout couponLayout;
	private LinearLayout submitLayout;
	private LinearLayout reservationLayout;
	private TextView priceText;

	private Spinner carPlateSpinner;

	/**
	 * Integral points the user holds, read from the grzx preferences. Points are counted in
	 * hundredths of a price unit: the apply methods compare them with availableIntegral and divide
	 * by 100 for display.
	 */
	private BigDecimal integralBalance;
	/**
	 * The smaller of the user's evalue and the order's discount_amount, set in loadUserInfo. Every
	 * apply and reset method reads it, so none of them can run before loadUserInfo has set it.
	 */
	private BigDecimal deductibleAmount;
	/**
	 * The order total, taken from orderInfo's prices value. It is the base for every price and
	 * integral cap computed below.
	 */
	private BigDecimal totalPrice;

	Handler handler = new OrderSubmitResultHandler(this);

	private LayoutInflater inflater = null;
	LinearLayout datePickerLayout;
	View pickerView = null;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView1 timeWheel;
	TextView confirmLeft;
	TextView confirmRight;
	TextView pickerTitle;
	LinearLayout backLeft;
	LinearLayout backRight;
	LinearLayout dateLayout;
	LinearLayout timeLayout;
	// 当前的年,月,日
	int currentYear;
	int currentMonth;
	/**
	 * Today's day of month plus two, the first day the picker offers. It can exceed the month's
	 * length, and createDatePicker handles that by rolling to the next month.
	 */
	int reserveDay;
	// 数据初始化
	int baseYear;
	// 年份截至
	private int maxYear = 2065;

	HttpClientHelper reqHelper;
	/**
	 * Request parameters built up by onResume, the check-box changes, the area result and
	 * submitOrder. The shown code never clears it, so a key written in an earlier pass stays
	 * unless it is overwritten or is an empty string at submit time.
	 */
	Map submitParams;
	String moduleId;
	private String isStore;
	private Map userInfo;
	/**
	 * Stays null until onResume sees module_id 10, 15 or 16; any other id leaves the previous map.
	 * loadUserInfo, the coupon click and submitOrder all read it, so they rely on one of those
	 * ids.
	 */
	Map orderInfo;
	Map homeInfo;
	public static final String TAG = OrderSubmitActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView; Android throws if a window feature
		// is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		reqHelper = new HttpClientHelper();
		submitParams = new HashMap();
		// These two extras decide which order preferences onResume reads, whether a reservation
		// date is required, and whether fixed ytime and yid values are sent.
		moduleId = getIntent().getStringExtra("module_id");
		isStore = getIntent().getStringExtra("is_store");
		// Views, including the date panel, exist before onResume runs, because the lifecycle
		// always calls onCreate first.
		initViews();

		// The login screen opens on top without finishing this one. When the user comes back,
		// onResume runs again and loadUserInfo re-checks MyApplication.isLoggedIn.
		if (!MyApplication.isLoggedIn) {
			Intent intent = new Intent(OrderSubmitActivity.this, LoginActivity.class);
			intent.putExtra("activity", "ordersub");
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {

		// Each module id keeps its pending order in its own preferences file. Reading here rather
		// than in onCreate picks up changes made while another screen was in front.
		if ("10".equals(moduleId)) {
			orderInfo = PrefsStore.getInstance().readMap(getSharedPreferences("jlytijiao", Context.MODE_PRIVATE));
		} else if ("15".equals(moduleId)) {
			orderInfo = PrefsStore.getInstance().readMap(getSharedPreferences("smmrtijiao", Context.MODE_PRIVATE));
		} else if ("16".equals(moduleId)) {
			orderInfo = PrefsStore.getInstance().readMap(getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE));
		}
		// The xzcity value from homedw feeds both the province parameter and the city button
		// label.
		homeInfo = PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Context.MODE_PRIVATE));
		submitParams.put("province", (String) homeInfo.get("xzcity"));

		cityButton.setText((String) homeInfo.get("xzcity"));

		// With is_store 2 the reservation row is hidden. onClick then skips the date check, and
		// submitOrder adds ytime and yid itself.
		if ("2".equals(isStore)) {
			reservationLayout.setVisibility(View.GONE);
		} else {
			reservationLayout.setVisibility(View.VISIBLE);
		}

		// This must run after orderInfo is loaded above, because loadUserInfo reads
		// discount_amount, prices and destatus from it.
		loadUserInfo();

		super.onResume();
	}

	/**
	 * For a logged-in user this fills the contact fields, works out the deductions and attaches
	 * the check-box listeners. For a guest only the raw price is shown, and no user_id or
	 * deduction parameters are written.
	 */
	private void loadUserInfo() {
		if (MyApplication.isLoggedIn) {
			userInfo = PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE));
			submitParams.put("user_id", (String) userInfo.get("uid"));
			nameInput.setText((String) userInfo.get("name"));
			mobileInput.setText((String) userInfo.get("username"));

			integralCheckBox.setVisibility(View.VISIBLE);
			evalueCheckBox.setVisibility(View.VISIBLE);

			// new BigDecimal(String) throws NumberFormatException for an empty or non-numeric
			// preference value, so integral, evalue, discount_amount and prices must all hold
			// numbers.
			integralBalance = new BigDecimal((String) userInfo.get("integral"));
			BigDecimal userEvalue = new BigDecimal((String) userInfo.get("evalue"));

			BigDecimal discountAmount = new BigDecimal((String) orderInfo.get("discount_amount"));
			totalPrice = new BigDecimal((String) orderInfo.get("prices"));
			deductibleAmount = new BigDecimal(0.0);

			// This takes the smaller of the two values. For example, evalue 30 against discount 20
			// gives 20, and evalue 5 gives 5. The comparison converts through Double, but the
			// BigDecimal value is what gets kept.
			if (Double.valueOf(userEvalue.toString()) <= Double.valueOf(discountAmount.toString())) {
				deductibleAmount = userEvalue;
			} else if (Double.valueOf(userEvalue.toString()) > Double.valueOf(discountAmount.toString())) {
				deductibleAmount = discountAmount;
			}
			// This sets the default display with both deductions applied. The coupon and destatus
			// branches below may then overwrite the price, the parameters and the check state.
			applyAllDeductions();

			// A stored coupon position marks a chosen coupon. A coupon excludes integral and
			// evalue, so both parameters are zeroed and both boxes are cleared.
			if (PrefsStore.getInstance().hasKey(getSharedPreferences("txxxyhq", Context.MODE_PRIVATE), "position")) {
				Map couponMap = PrefsStore.getInstance().readMap(getSharedPreferences("txxxyhq", Context.MODE_PRIVATE));

				submitParams.put("integral", "0");
				submitParams.put("evalue", "0");
				submitParams.put("coupon_id", (String) couponMap.get("coupon_id"));
				BigDecimal couponValue = new BigDecimal((String) couponMap.get("price"));
				couponPriceText.setText(couponValue.toString());
				// For destatus 1 the full total is shown even with a coupon. Otherwise the price
				// is total minus coupon, floored at 0.00; for example, total 50 with a 60 coupon
				// shows 0.00.
				if ("1".equals(orderInfo.get("destatus"))) {
					priceText.setText(String.valueOf(totalPrice));
				} else {
					if (Double.valueOf(
							AppUtils.subtract2(String.valueOf(totalPrice), couponValue.toString()).toString()) > 0) {
						priceText.setText(
								AppUtils.subtract2(String.valueOf(totalPrice), couponValue.toString()).toString());
					} else {
						priceText.setText("0.00");
					}

				}
				// An earlier pass's listeners come off first, so un-ticking keeps the price above.
				integralCheckBox.setOnCheckedChangeListener(null);
				evalueCheckBox.setOnCheckedChangeListener(null);
				integralCheckBox.setChecked(false);
				evalueCheckBox.setChecked(false);

				// The coupon listeners are attached only after the boxes are unticked, so that
				// unticking does not trigger them.
				integralCheckBox.setOnCheckedChangeListener(new SubmitCouponIntegralListener(this));
				evalueCheckBox.setOnCheckedChangeListener(new SubmitCouponEvalueListener(this));
			} else {
				// With destatus 1 and no coupon, the order starts with no deduction and the full
				// price, overriding the applyAllDeductions display above.
				if ("1".equals(orderInfo.get("destatus"))) {

					integralCheckBox.setChecked(false);
					evalueCheckBox.setChecked(false);
					resetDeductions();
					integralCheckBox.setOnCheckedChangeListener(new SubmitDepositIntegralListener(this));
					evalueCheckBox.setOnCheckedChangeListener(new SubmitDepositEvalueListener(this));
				} else {
					// Otherwise both deductions start ticked, matching the applyAllDeductions
					// display. The new listeners are attached only after setChecked.
					integralCheckBox.setChecked(true);
					evalueCheckBox.setChecked(true);
					integralCheckBox.setOnCheckedChangeListener(new SubmitIntegralCheckListener(this));
					evalueCheckBox.setOnCheckedChangeListener(new SubmitEvalueCheckListener(this));
				}

			}
		} else {
			// A guest sees the raw prices string, and no deduction state is set up.
			priceText.setText((String) orderInfo.get("prices"));
		}
	}

	/**
	 * Same calculation as applyAllDeductions: coupon_id becomes 0, and evalue plus the capped
	 * integral go into submitParams. The difference is that priceText is left as it is.
	 */
	final void applyEvalueAndIntegral(int flag) {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString(), "0.01")
				.toString(), "100");
		submitParams.put("coupon_id", "0");
		submitParams.put("evalue", deductibleAmount.toString());

		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			submitParams.put("integral", availableIntegral.toString());
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			submitParams.put("integral", integralBalance.toString());
		}
	}

	/**
	 * Integral without evalue. The cap is computed from the full total; for example, total 100
	 * gives (100 - 0.01) * 100 = 9999 points. The evalue parameter is zeroed, coupon_id and
	 * priceText are left untouched, and the evalue label still shows deductibleAmount.
	 */
	final void applyIntegralOnly(int flag) {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				String.valueOf(totalPrice), "0.01")
				.toString(), "100");
		submitParams.put("evalue", "0");
		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			submitParams.put("integral", availableIntegral.toString());
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			submitParams.put("integral", integralBalance.toString());
		}
	}

	/**
	 * Evalue without integral. The integral parameter is 0 in both branches, but integralText
	 * still shows the capped deductible amount, so the label shows what is available rather than
	 * what is sent. priceText is not changed.
	 */
	final void applyEvalueOnly(int flag) {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString(), "0.01")
				.toString(), "100");
		submitParams.put("evalue", deductibleAmount.toString());

		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			submitParams.put("integral", "0");
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			submitParams.put("integral", "0");
		}
	}

	/**
	 * Sends neither deduction while both labels still show what could be deducted. priceText and
	 * coupon_id are not changed.
	 */
	final void applyNoDeduction(int flag) {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString(), "0.01")
				.toString(), "100");
		submitParams.put("evalue", "0");

		submitParams.put("integral", "0");

		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
		}
	}

	/**
	 * Deducts evalue first, then as much integral as fits while leaving 0.01 to pay:
	 * availableIntegral = (total - evalue - 0.01) * 100. For example, with total 100 and evalue 10
	 * the cap is 8999. A user holding 10000 points sends 8999 and sees 90 - 89.99 = 0.01; a user
	 * holding 5000 sends 5000 and sees 90 - 50 = 40.
	 */
	final void applyAllDeductions() {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString(), "0.01")
				.toString(), "100");
		// Deductions and a coupon are exclusive, so any coupon choice in submitParams is replaced
		// by 0.
		submitParams.put("coupon_id", "0");
		submitParams.put("evalue", deductibleAmount.toString());

		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {

			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			priceText.setText(AppUtils
					.subtract2(
							AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString())
									.toString(),
							AppUtils.divide2(availableIntegral.toString(), "100").toString())
					.toString());
			submitParams.put("integral", availableIntegral.toString());

		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			priceText.setText(AppUtils
					.subtract2(
							AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString())
									.toString(),
							AppUtils.divide2(integralBalance.toString(), "100").toString())
					.toString());
			submitParams.put("integral", integralBalance.toString());
		}
	}

	/**
	 * Integral only, capped against the full total because evalue is not used. For example, total
	 * 100 allows up to 9999 points and shows a price of at least 0.01. The evalue label still
	 * shows deductibleAmount while 0 is sent.
	 */
	final void applyIntegralDeduction() {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				String.valueOf(totalPrice), "0.01")
				.toString(), "100");
		submitParams.put("evalue", "0");
		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			priceText.setText(AppUtils
					.subtract2(String.valueOf(totalPrice),
							AppUtils.divide2(availableIntegral.toString(), "100").toString())
					.toString());
			submitParams.put("integral", availableIntegral.toString());
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			priceText.setText(AppUtils
					.subtract2(String.valueOf(totalPrice),
							AppUtils.divide2(integralBalance.toString(), "100").toString())
					.toString());
			submitParams.put("integral", integralBalance.toString());
		}
	}

	/**
	 * Evalue only: the price is total minus deductibleAmount (for example, 100 - 10 = 90) and the
	 * integral sent is 0. The integral label still shows the capped amount.
	 */
	final void applyEvalueDeduction() {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString(), "0.01")
				.toString(), "100");
		submitParams.put("evalue", deductibleAmount.toString());
		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			priceText.setText(
					AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString());
			submitParams.put("integral", "0");
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			priceText.setText(
					AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString());
			submitParams.put("integral", "0");
		}
	}

	/**
	 * Clears both deductions and shows the full total. loadUserInfo uses this for destatus 1
	 * orders without a coupon.
	 */
	final void resetDeductions() {
		evalueText.setText(deductibleAmount.toString());
		BigDecimal availableIntegral = AppUtils.multiply2(AppUtils.subtract2(
				AppUtils.subtract2(String.valueOf(totalPrice), deductibleAmount.toString()).toString(), "0.01")
				.toString(), "100");

		submitParams.put("evalue", "0");
		submitParams.put("integral", "0");
		if (Double.valueOf(availableIntegral.toString()) <= Double.valueOf(integralBalance.toString())) {
			integralText.setText(AppUtils.divide2(availableIntegral.toString(), "100").toString());
			priceText.setText(String.valueOf(totalPrice));
		} else {
			integralText.setText(AppUtils.divide2(integralBalance.toString(), "100").toString());
			priceText.setText(String.valueOf(totalPrice));
		}
	}

	private void initViews() {
		datePickerLayout = (LinearLayout) this.findViewById(R.id.ll_os_choose_date);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// inflater must be assigned on the line above, because createDatePicker inflates its
		// layout with it. The panel is added once and afterwards only shown or hidden.
		datePickerLayout.addView(createDatePicker());
		datePickerLayout.setVisibility(View.GONE);
		couponLayout = (LinearLayout) findViewById(R.id.ll_os_djq);
		couponLayout.setOnClickListener(this);
		couponPriceText = (TextView) findViewById(R.id.tv_os_djq_price);
		areaText = (TextView) findViewById(R.id.tv_os_area);
		areaText.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_os_back);
		backLayout.setOnClickListener(this);
		integralText = (TextView) findViewById(R.id.tv_os_integral);
		integralCheckBox = (CheckBox) findViewById(R.id.cb_os_integral);
		evalueText = (TextView) findViewById(R.id.tv_os_sjb);
		evalueCheckBox = (CheckBox) findViewById(R.id.cb_os_sjb);
		submitLayout = (LinearLayout) findViewById(R.id.ll_os_determine);
		reservationLayout = (LinearLayout) findViewById(R.id.ll_os_yy);
		submitLayout.setOnClickListener(this);
		priceText = (TextView) findViewById(R.id.tv_os_prcie);
		nameInput = (EditText) findViewById(R.id.et_os_name);
		addressInput = (EditText) findViewById(R.id.et_os_address);
		mobileInput = (EditText) findViewById(R.id.et_os_mobile);
		carPlateInput = (EditText) findViewById(R.id.et_os_car_plate1);
		vinInput = (EditText) findViewById(R.id.et_os_vin);
		cityButton = (Button) findViewById(R.id.bt_os_city);
		carPlateSpinner = (Spinner) findViewById(R.id.sp_os_car_plate);
		// The spinner listener receives the same list the adapter displays, so a selected position
		// refers to the same entry in both.
		List<String> provinceList = AppUtils.getCityList(this);
		ArrayAdapter<String> carPlateAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		carPlateAdapter.setDropDownViewResource(R.layout.drop_list_hover);
		carPlateSpinner.setAdapter(carPlateAdapter);
		carPlateSpinner.setOnItemSelectedListener(new OrderSubmitPlateSelectListener(this, provinceList));
		dateText = (TextView) findViewById(R.id.tv_os_date);
		dateText.setOnClickListener(this);
		timeText = (TextView) findViewById(R.id.tv_os_time);
		vinPopupText = (TextView) findViewById(R.id.tv_os_popup_vin);
		vinPopupText.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 pairs with startActivityForResult for the area row in onClick. The chosen
		// area goes to both the label and the city parameter.
		switch (requestCode) {
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				String cityName = data.getExtras().getString("area");
				areaText.setText(cityName);
				submitParams.put("city", cityName);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_os_back:
			goBack();
			break;
		case R.id.tv_os_area:
			Intent intent = new Intent(OrderSubmitActivity.this, CityActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.tv_os_date:
			// The keyboard is hidden before the wheel panel appears. nameInput only supplies a
			// window token, and any view in this window would do.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
			datePickerLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_os_popup_vin:
			TanvinDialog tanvin = new TanvinDialog(OrderSubmitActivity.this);
			tanvin.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tanvin.show();
			break;
		// On return, onResume runs again and loadUserInfo re-reads the txxxyhq preferences, which
		// is where a chosen coupon is picked up.
		case R.id.ll_os_djq:
			Intent intent5 = new Intent(OrderSubmitActivity.this, TxxxYouhuiquanActivity.class);
			intent5.putExtra("module_id", moduleId);
			intent5.putExtra("item_id", (String) orderInfo.get("meal_id"));
			intent5.putExtra("destatus", (String) orderInfo.get("destatus"));
			startActivity(intent5);
			break;
		case R.id.ll_os_determine:

			// Checks run in this order: name, address, mobile present, mobile format, the
			// reservation date when one is needed, then plate and VIN. The first failing earlier
			// check shows its toast and stops, but plate and VIN are checked independently and can
			// both show a toast.
			if (!"".equals(nameInput.getText().toString().trim())) {

				if (!"".equals(addressInput.getText().toString().trim())) {

					if (!"".equals(mobileInput.getText().toString().trim())) {

						// String.matches requires the whole string to match, so the input must be
						// exactly 11 digits starting with 1. For example, 12345678901 passes,
						// while 1234567890 and 123456789012 fail.
						if (mobileInput.getText().toString().trim().matches("^1[0-9]{10}")) {

							if ("2".equals(isStore)) {

								boolean flag_plate = true;
								// Plate and VIN are optional. When entered, the plate must be one
								// letter followed by five letters, digits or underscores (six
								// characters, e.g. A12345), and the VIN must be exactly 17 such
								// characters.
								if (carPlateInput.getText().toString().trim().length() > 0) {
									if (carPlateInput.getText().toString().trim()
											.matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")) {
									} else {
										AppUtils.showToast(this, "请输入正确的车牌号");
										flag_plate = false;
									}
								}

								boolean flag_vin = true;
								if (vinInput.getText().toString().trim().length() > 0) {
									if (vinInput.getText().toString().trim().matches("[a-zA-Z_0-9]{17}")) {
									} else {
										AppUtils.showToast(this, "请输入正确的VIN码");
										flag_vin = false;
									}
								}
								if (flag_plate && flag_vin) {
									submitOrder();
								}

							} else {

								// When a reservation is needed, a non-blank date label is required
								// before the same plate and VIN checks run.
								if (!"".equals(dateText.getText().toString().trim())) {
									boolean flag_dt_plate = true;
									if (carPlateInput.getText().toString().trim().length() > 0) {
										if (carPlateInput.getText().toString().trim()
												.matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")) {
										} else {
											AppUtils.showToast(this, "请输入正确的车牌号");
											flag_dt_plate = false;
										}
									}

									boolean flag_dt_vin = true;
									if (vinInput.getText().toString().trim().length() > 0) {
										if (vinInput.getText().toString().trim().matches("[a-zA-Z_0-9]{17}")) {
										} else {
											AppUtils.showToast(this, "请输入正确的VIN码");
											flag_dt_vin = false;
										}
									}
									if (flag_dt_plate && flag_dt_vin) {
										submitOrder();
									}
								} else {
									AppUtils.showToast(this, "请选择预约日期");
								}

							}

						} else {
							AppUtils.showToast(this, "请输入正确的手机号码");
						}
					} else {
						AppUtils.showToast(this, "请输入您的手机号码");
					}
				} else {
					AppUtils.showToast(this, "请输入您的地址");
				}
			} else {
				AppUtils.showToast(this, "请输入您的姓名");
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Adds the form and order fields to submitParams, which already holds user, city and deduction
	 * values from earlier steps, then starts the request.
	 */
	private void submitOrder() {
		// The submitting dialog is shown before the parameters are built, and the request itself
		// runs on OrderSubmitSubOrderThread.
		LoadingDialogManager.getInstance().showSubmitting(this);
		submitParams.put("prices", (String) orderInfo.get("prices"));
		submitParams.put("pay", "4");
		// Name, address and VIN are sent untrimmed, while mobile and plate are trimmed.
		submitParams.put("name", nameInput.getText().toString());
		submitParams.put("address", addressInput.getText().toString());
		submitParams.put("mobile", mobileInput.getText().toString().trim());
		submitParams.put("car_plate1", carPlateInput.getText().toString().trim());
		submitParams.put("vin", vinInput.getText().toString());
		submitParams.put("app_type", "2");
		submitParams.put("phone_brand", MyApplication.deviceModel);
		submitParams.put("meal_id", (String) orderInfo.get("meal_id"));
		if ("10".equals(moduleId)) {
			Map carInfo = PrefsStore.getInstance().readMap(getSharedPreferences("chexing", Context.MODE_PRIVATE));
			// Joins the brand, series and model names from the chexing preferences with single
			// spaces.
			submitParams.put("car", carInfo.get("pinpai_name") + " " + carInfo.get("xilie_name") + " " + carInfo.get("xinghao_name"));
			submitParams.put("order_source", "7");
			submitParams.put("annex_count", (String) orderInfo.get("annex_count"));
			submitParams.put("destatus", (String) orderInfo.get("destatus"));
		} else if ("15".equals(moduleId)) {
			submitParams.put("order_source", "15");
			submitParams.put("beauty_nexus", (String) orderInfo.get("beauty_nexus"));
			if ("1".equals(orderInfo.get("beauty_nexus"))) {
				submitParams.put("beauty_id", (String) orderInfo.get("beauty_id"));
			}
		} else if ("16".equals(moduleId)) {
			submitParams.put("model_id", (String) orderInfo.get("model_id"));
			submitParams.put("lyid", (String) orderInfo.get("lyid"));
			submitParams.put("car", (String) orderInfo.get("car"));
			submitParams.put("order_source", "16");
			submitParams.put("limit_buy", (String) orderInfo.get("limit_buy"));
			submitParams.put("detail_count", (String) orderInfo.get("detail_count"));

			// Detail fields are numbered from 1 to detail_count. For example, a count of 2 copies
			// detail_id1 and detail_id2 with their title, price and num keys. Integer.valueOf
			// throws if the count is missing or not numeric.
			for (int i = 0; i < Integer.valueOf((String) orderInfo.get("detail_count")); i++) {
				submitParams.put("detail_id" + (i + 1), (String) orderInfo.get("detail_id" + (i + 1)));
				submitParams.put("detail_title" + (i + 1), (String) orderInfo.get("detail_title" + (i + 1)));
				submitParams.put("detail_price" + (i + 1), (String) orderInfo.get("detail_price" + (i + 1)));
				submitParams.put("detail_num" + (i + 1), (String) orderInfo.get("detail_num" + (i + 1)));
			}

		}
		// Empty-string values are dropped so they are not sent. Removing through the iterator
		// avoids a ConcurrentModificationException while walking the key set.
		Iterator it = submitParams.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if ("".equals(submitParams.get(key))) {
				it.remove();
			}
		}

		// These are added after the empty-value sweep, so the sweep cannot remove them.
		if ("2".equals(isStore)) {
			submitParams.put("ytime", "电商");
			submitParams.put("yid", "-1");
		}
		startOrderRequest();
	}

	Handler submitHandler = new YtimeResultHandler(this);

	private void startOrderRequest() {
		new OrderSubmitSubOrderThread(this).start();

	};

	/**
	 * Both the back row and the hardware back key close the screen through
	 * AppManager.finishActivity.
	 */
	private void goBack() {
		AppManager.getInstance().finishActivity(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false here skips super.onKeyDown, so the default back handling does not also
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Field initializers run at construction, before onCreate calls initViews and
	 * createDatePicker, so the wheels receive a non-null scroll listener.
	 */
	OnWheelScrollListener wheelListener = new SubmitDateWheelListener(this);

	/**
	 * Builds the year, month and day wheels from network time, with the earliest offered date two
	 * days after today.
	 */
	private View createDatePicker() {
		Date networkTime = AppUtils.getNetworkTime();
		// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; getDate is
		// the day of the month.
		baseYear = networkTime.getYear() + 1900;
		currentYear = networkTime.getYear() + 1900;
		currentMonth = networkTime.getMonth() + 1;
		reserveDay = networkTime.getDate() + 2;
		pickerView = inflater.inflate(R.layout.wheelview, null);

		int year = currentYear;
		int month = currentMonth;
		int day = reserveDay;
		dateLayout = (LinearLayout) pickerView.findViewById(R.id.wv_riqi);
		timeLayout = (LinearLayout) pickerView.findViewById(R.id.wv_shijian);

		yearWheel = (WheelView) pickerView.findViewById(R.id.wv_year);
		// Years run from the current year to maxYear, 2065. Cyclic wheels wrap from the last item
		// back to the first.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, baseYear, maxYear);
		numericWheelAdapter1.setLabel("年");
		yearWheel.setAdapter(numericWheelAdapter1);
		yearWheel.setCyclic(true);
		yearWheel.addScrollingListener(wheelListener);

		monthWheel = (WheelView) pickerView.findViewById(R.id.wv_month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		monthWheel.setAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(wheelListener);

		dayWheel = (WheelView) pickerView.findViewById(R.id.wv_day);
		// The day wheel is filled for the current month before its position is set further down.
		setDayWheel(year, month);
		dayWheel.setCyclic(true);

		confirmLeft = (TextView) pickerView.findViewById(R.id.wv_qd1);
		confirmRight = (TextView) pickerView.findViewById(R.id.wv_qd2);
		pickerTitle = (TextView) pickerView.findViewById(R.id.wv_title);
		backLeft = (LinearLayout) pickerView.findViewById(R.id.wv_back1);
		backRight = (LinearLayout) pickerView.findViewById(R.id.wv_back2);

		// Only the left confirm and the two back areas get listeners here; confirmRight and
		// pickerTitle are only stored in package-visible fields.
		confirmLeft.setOnClickListener(new DateSelectClickListener(this));
		backLeft.setOnClickListener(new DismissPanelClickListener(this));
		backRight.setOnClickListener(new OrderSubmitResetDateClickListener(this));

		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);

		// Wheel items are offsets from baseYear, so this selects item 0.
		yearWheel.setCurrentItem(year - baseYear);

		dayWheel.setCurrentItem(day - 1);
		// When today plus two runs past the month, the wheels move to the next month. Jan 30 gives
		// day 32, and 31 >= 31, so the month item becomes 1 (February) in the same year. Dec 31
		// gives month item 12 % 12 = 0 (January) and year item 12 / 12 = 1, the next year. Jan 29
		// gives day 31 and stays in January.
		if (day - 1 >= getDaysInMonth(currentYear, currentMonth)) {
			monthWheel.setCurrentItem(month % 12);
			yearWheel.setCurrentItem(year - baseYear + month / 12);
		} else {
			monthWheel.setCurrentItem(month - 1);

		}

		return pickerView;
	}

	/**
	 * Any year divisible by 4 counts as a leap year. This agrees with the Gregorian rule for 1901
	 * to 2099, which covers every year the wheel offers up to 2065. A month outside 1 to 12 yields
	 * 30.
	 */
	private int getDaysInMonth(int year, int month) {
		int r = 0, days = 30;
		r = year % 4;

		switch (r) {
		case 0:
			r = 1;
			break;

		default:
			r = 0;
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
		case 2:
			if (r == 1) {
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
	 * Replaces the day adapter with days 1 to the month's length and clamps the selection. For
	 * example, with the 31st (item 30) selected, switching to February of a non-leap year moves
	 * the selection to item 27, the 28th.
	 */
	final void setDayWheel(int year, int month) {
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(OrderSubmitActivity.this, 1,
				getDaysInMonth(year, month), "%02d");
		numericWheelAdapter3.setLabel("日");
		dayWheel.setAdapter(numericWheelAdapter3);
		if (dayWheel.getCurrentItem() >= getDaysInMonth(year, month)) {
			dayWheel.setCurrentItem(getDaysInMonth(year, month) - 1);
		}
	}

}

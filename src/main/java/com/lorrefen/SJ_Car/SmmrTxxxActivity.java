/*
 * Drives a booking form for a package read from shared preferences. It fills the contact fields
 * and prices from stored maps, lets the user apply points, e-value or a chosen coupon, and
 * collects a date from wheel pickers. Every choice is written into the shared params map, which
 * submitOrder completes from the form, strips of empty values and hands to a PayOrderThread. The
 * discount methods depend on refreshPayment having loaded mealInfo, userInfo and the BigDecimal
 * amounts. The date wheels are built once during onCreate, and the earliest date they accept is
 * two days after the network time.
 */
package com.lorrefen.SJ_Car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.lorrefen.SJ_Car.dialog.TanvinDialog;
import com.lorrefen.SJ_Car.wheelView.OnWheelChangedListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;
import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmmrTxxxActivity extends Activity implements OnClickListener{
	private static final String TAG = SmmrTxxxActivity.class.getSimpleName();
	HttpClientHelper orderBuilder;
	private LinearLayout backLayout,useLayout,couponGroupLayout,couponLayout; //返回  领取按钮
	private TextView submitView, vinHelpView,
			couponPriceView;//提交按钮
	TextView timeView, dateView;
	private Button cityButton;//城市
	private Spinner plateSpinner;//车牌
	LinearLayout wheelContainer;//日历view
	private TextView areaView;//地区
	private TextView totalView,pointsView,evalueView;//总价
	/**
	 * Maps loaded from shared preferences in onResume and refreshPayment; values are read by key
	 * and cast to String, so each key used here must hold a String.
	 */
	private Map mealInfo,userInfo,cityInfo;//用户信息
	CheckBox pointsCheckBox, evalueCheckBox;
	/**
	 * 界面的一些信息
	 */
	private EditText nameEdit,addressEdit,phoneEdit,vinEdit,plateEdit;
	/**
	 * E-value actually applied: the smaller of the user's evalue balance and the package's
	 * discount_amount, set in refreshPayment.
	 */
	private BigDecimal usedEvalue;
	/**
	 * 积分，E币，优惠金额，总金额
	 */
	private BigDecimal
	integralAmount,
	evalueAmount,
	discountAmount,
	totalPrice;
	/**
	 * 订单参数集合
	 */
	Map params;
	/**
	 * Any message posted to this handler recomputes the payment section by calling refreshPayment.
	 */
	@SuppressLint("HandlerLeak") 
	Handler refreshHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			refreshPayment();
			super.handleMessage(msg);
		}
	};
	Handler orderHandler = new OrderResultHandler(this);

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView, because
		// Android accepts window features only before content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smmr_txxx);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		orderBuilder = new HttpClientHelper();
		// params must exist before initViews, because the spinner listener and the date confirm
		// button wired there write into it.
		params = new HashMap();
		initViews();
		// A logged-out user is sent to the login screen with an "activity" extra; this screen
		// stays underneath, and its onResume reruns refreshPayment on return.
		if(!MyApplication.isLoggedIn){
			Intent intent = new Intent(SmmrTxxxActivity.this,LoginActivity.class);
			intent.putExtra("activity", "smmrtxxx");
			startActivity(intent);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResume() {
		//取得美容信息－套餐
		SharedPreferences sp = getSharedPreferences("smmrtijiao", Context.MODE_PRIVATE);
		// The package entries read later (prices, discount_amount, meal_id, beauty_nexus,
		// beauty_id) come from the smmrtijiao preferences and are reread on every resume.
		mealInfo = PrefsStore.getInstance().readMap(sp);
		//获取默认城市信息,并填写上去
		sp = getSharedPreferences("homedw", Context.MODE_PRIVATE);
		cityInfo = PrefsStore.getInstance().readMap(sp);
		// The stored home city is sent as province and shown on the city button; the city param is
		// set separately from the area picker.
		params.put("province", (String)cityInfo.get("xzcity"));
		cityButton.setText((CharSequence)cityInfo.get("xzcity"));
		//填写总价等信息
		refreshPayment();
		super.onResume();
	}

	/**
	 * 根据最新优惠数据刷新优惠系统页面
	 */
	@SuppressWarnings("unchecked")
	private void refreshPayment(){
		// Both checkboxes start hidden and are shown only for a logged-in user, since the discount
		// methods need the balances loaded below.
		pointsCheckBox.setVisibility(View.INVISIBLE);
		evalueCheckBox.setVisibility(View.INVISIBLE);
		if(MyApplication.isLoggedIn){
			SharedPreferences sp = getSharedPreferences("grzx", Context.MODE_PRIVATE);
			userInfo = PrefsStore.getInstance().readMap(sp);
			params.put("user_id", (String)userInfo.get("uid"));
			fillUserInfo();
			pointsCheckBox.setVisibility(View.VISIBLE);
			evalueCheckBox.setVisibility(View.VISIBLE);
			couponGroupLayout.setVisibility(View.VISIBLE);
			/**
			 * 积分
			 * 初始化积分  evalue  
			 * 并填写到积分栏位
			 */
			//获取某客积分
			integralAmount = new BigDecimal((String)userInfo.get("integral"));
			//获取E币
			evalueAmount = new BigDecimal((String)userInfo.get("evalue"));
			//订单金额（总价）
			discountAmount = new BigDecimal((String)mealInfo.get("discount_amount"));
			// A missing or non-numeric integral, evalue, discount_amount or prices entry makes the
			// BigDecimal constructor throw.
			totalPrice = new BigDecimal((String)mealInfo.get("prices"));
			usedEvalue = new BigDecimal(0.0);
			//抵扣的E币计算
			if(Double.valueOf(evalueAmount.toString())<=Double.valueOf(discountAmount.toString())){
				usedEvalue = evalueAmount;
			}else if(Double.valueOf(evalueAmount.toString())>Double.valueOf(discountAmount.toString())){
				usedEvalue = discountAmount;
			}
			// Both discounts are applied by default, matching the checkboxes that are checked just
			// below.
			applyPoints();//同时抵扣积分e币
			//将网券填写上去
			sp = getSharedPreferences("txxxyhq", Context.MODE_PRIVATE);
			// A position key in the txxxyhq preferences marks that a coupon was picked on the
			// coupon screen; without it, points and e-value are applied.
			if(!PrefsStore.getInstance().hasKey(sp, "position")){
				pointsCheckBox.setChecked(true);
				evalueCheckBox.setChecked(true);
				// Each toggle recomputes from the state of both boxes, so the four combinations
				// map to applyPoints, applyPointsOnly, applyEvalueOnly and applyNoDiscount.
				pointsCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						if(pointsCheckBox.isChecked()&&evalueCheckBox.isChecked()){
							applyPoints();
						}else if(pointsCheckBox.isChecked()){
							applyPointsOnly();
						}else if(evalueCheckBox.isChecked()){
							applyEvalueOnly();
						}else{
							applyNoDiscount();
						}
					}
				});
				evalueCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						if(pointsCheckBox.isChecked()&&evalueCheckBox.isChecked()){
							applyPoints();
						}else if(pointsCheckBox.isChecked()){
							applyPointsOnly();
						}else if(evalueCheckBox.isChecked()){
							applyEvalueOnly();
						}else{
							applyNoDiscount();
						}
					}
				});
			}else{
				Map couponInfo = PrefsStore.getInstance().readMap(sp);
				// With a coupon, points and e-value are sent as 0 and the coupon id is sent
				// instead.
				params.put("integral", "0");
				params.put("evalue", "0");
				params.put("coupon_id", (String)couponInfo.get("coupon_id"));
				BigDecimal a = new BigDecimal((String)couponInfo.get("price"));
				couponPriceView.setText(a.toString());
				// The total is the price minus the coupon price, floored at 0.00; e.g. price 30
				// with a coupon of 50 shows 0.00, and a coupon of 10 shows 20.
				if(Double.valueOf(AppUtils.subtract2(totalPrice.toString(), a.toString()).toString())<=0){
					totalView.setText("0.00");
				}else{
					totalView.setText(AppUtils.subtract2(totalPrice.toString(), a.toString()).toString());
				}
				// Listeners are removed before unchecking, so setChecked(false) does not fire
				// applyNoDiscount and overwrite the coupon total; they are reattached afterwards.
				pointsCheckBox.setOnCheckedChangeListener(null);
				evalueCheckBox.setOnCheckedChangeListener(null);
				pointsCheckBox.setChecked(false);
				evalueCheckBox.setChecked(false);
				// Toggling a box later moves away from the coupon, because the apply methods other
				// than applyNoDiscount reset coupon_id to 0.
				pointsCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						if(pointsCheckBox.isChecked()&&evalueCheckBox.isChecked()){
							applyPoints();
						}else if(pointsCheckBox.isChecked()){
							applyPointsOnly();
						}else if(evalueCheckBox.isChecked()){
							applyEvalueOnly();
						}else{
							applyNoDiscount();
						}
					}
				});
				evalueCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						if(pointsCheckBox.isChecked()&&evalueCheckBox.isChecked()){
							applyPoints();
						}else if(pointsCheckBox.isChecked()){
							applyPointsOnly();
						}else if(evalueCheckBox.isChecked()){
							applyEvalueOnly();
						}else{
							applyNoDiscount();
						}
					}
				});
			}
		}else{
			// A logged-out user sees the plain package price with no discounts.
			totalView.setText((CharSequence)mealInfo.get("prices"));
		}
	}

	/**
	 * 同时抵扣积分e币
	 */
	final void applyPoints(){
		//抵扣的Evalue显示
		evalueView.setText(usedEvalue.toString());
		//计算总共可以抵扣的积分
		BigDecimal b = AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString());//订单减去Evalue
		//扣除0.01元后的总价,为下式计算做准备
		b = AppUtils.subtract2(b.toString(), "0.01");
		//转换成积分
		b = AppUtils.multiply2(b.toString(), "100");
		// Applying points and e-value together drops any coupon.
		params.put("coupon_id", "0");
		params.put("evalue", usedEvalue.toString());
		// One point is worth a hundredth, and the cap leaves 0.01 payable. Price 50 with
		// usedEvalue 10 gives 39.99, a cap of 3999 points. With 5000 points, 3999 are used and the
		// total shows 0.01. With 2000 points, all are used, 20 is shown and the total is 20.
		if(Double.valueOf(b.toString())<=Double.valueOf(integralAmount.toString())){
			pointsView.setText(AppUtils.divide2(b.toString(), "100").toString());
			totalView.setText(AppUtils.subtract2(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(),
					AppUtils.divide2(b.toString(), "100").toString()).toString());
			params.put("integral", b.toString());//抵扣掉的积分数
		}else{
			pointsView.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			totalView.setText(AppUtils.subtract2(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString(),
					AppUtils.divide2(integralAmount.toString(), "100").toString()).toString());
			params.put("integral", integralAmount.toString());//抵扣掉的积分数
		}
	}
	/**
	 * 只抵扣积分
	 */
	final void applyPointsOnly(){
		//抵扣的Evalue显示
		evalueView.setText(usedEvalue.toString());
		//计算总共可以抵扣的积分
		BigDecimal b = totalPrice;//订单金额
		//扣除0.01元后的总价,为下式计算做准备
		b = AppUtils.subtract2(b.toString(), "0.01");
		//转换成积分
		b = AppUtils.multiply2(b.toString(), "100");
		// Only points: e-value and coupon are cleared, and the cap is taken from the full price,
		// e.g. price 50 allows at most 4999 points.
		params.put("evalue", "0");
		params.put("coupon_id", "0");
		if(Double.valueOf(b.toString())<=Double.valueOf(integralAmount.toString())){
			pointsView.setText(AppUtils.divide2(b.toString(), "100").toString());
			totalView.setText(AppUtils.subtract2(totalPrice.toString(),
					AppUtils.divide2(b.toString(), "100").toString()).toString());
			params.put("integral", b.toString());//抵扣掉的积分数
		}else{
			pointsView.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			totalView.setText(AppUtils.subtract2(totalPrice.toString(),
					AppUtils.divide2(integralAmount.toString(), "100").toString()).toString());
			params.put("integral", integralAmount.toString());//抵扣掉的积分数  当积分比扣除的金额少
		}
	}
	/**
	 * 只抵扣evalue
	 */
	final void applyEvalueOnly(){
		//抵扣的Evalue显示
		evalueView.setText(usedEvalue.toString());
		//计算总共可以抵扣的积分
		BigDecimal b = AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString());//订单减去Evalue
		//扣除0.01元后的总价,为下式计算做准备
		b = AppUtils.subtract2(b.toString(), "0.01");
		//转换成积分
		b = AppUtils.multiply2(b.toString(), "100");
		params.put("evalue", usedEvalue.toString());
		params.put("coupon_id", "0");
		// The points cap is still computed and shown in pointsView, but integral is sent as 0, and
		// both branches show price minus usedEvalue as the total.
		if(Double.valueOf(b.toString())<=Double.valueOf(integralAmount.toString())){
			pointsView.setText(AppUtils.divide2(b.toString(), "100").toString());
			//evalue的显示
			totalView.setText(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString());
			params.put("integral", "0");
		}else{
			pointsView.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			totalView.setText(AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString()).toString());
			params.put("integral", "0");
		}
	}
	/**
	 * 不积分不evalue
	 */
	final void applyNoDiscount(){
		//抵扣的Evalue显示
		evalueView.setText(usedEvalue.toString());
		//计算总共可以抵扣的积分
		BigDecimal b = AppUtils.subtract2(totalPrice.toString(), usedEvalue.toString());//订单减去Evalue
		//扣除0.01元后的总价,为下式计算做准备
		b = AppUtils.subtract2(b.toString(), "0.01");
		//转换成积分
		b = AppUtils.multiply2(b.toString(), "100");
		// No discount: evalue and integral are sent as 0 and the full price is shown, while the
		// points and e-value views still show what could be used; coupon_id is left as it was.
		params.put("evalue", "0");
		params.put("integral", "0");
		if(Double.valueOf(b.toString())<=Double.valueOf(integralAmount.toString())){
			pointsView.setText(AppUtils.divide2(b.toString(), "100").toString());
			//evalue的显示
			totalView.setText(totalPrice.toString());
		}else{
			pointsView.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			totalView.setText(totalPrice.toString());
		}
}
	/**
	 * 将用户姓名和手机号填写到输入框
	 */
	private void fillUserInfo(){
		// These fields are overwritten from the grzx user map on every logged-in refreshPayment,
		// so edits made here are replaced on resume.
		nameEdit.setText((CharSequence)userInfo.get("name"));
		phoneEdit.setText((CharSequence)userInfo.get("username"));
	}

	/**
	 * 提交订单
	 */
	private void submitOrder(){
		//显示进度条
		LoadingDialogManager.getInstance().showSubmitting(this);
		//填写应付金额
		params.put("prices",totalView.getText().toString());
		// The prices value put just above is taken from the displayed total text, so it is
		// whatever the last discount or coupon calculation wrote there.
		params.put("pay", "4");
		//联系人
		params.put("name", nameEdit.getText().toString());
		//联系地址
		params.put("address", addressEdit.getText().toString());
		//联系电话
		params.put("mobile",phoneEdit.getText().toString().trim());
		//车牌
		params.put("car_plate1", plateEdit.getText().toString().trim());
		//VIN
		params.put("vin", vinEdit.getText().toString());
		//订单来源
		params.put("order_source", "15");
		//操作平台
		params.put("app_type", "2");
		//手机型号
		params.put("phone_brand", MyApplication.deviceModel);
		//meal_id
		params.put("meal_id", (String)mealInfo.get("meal_id"));
		// beauty_nexus is always copied; beauty_id is added only when beauty_nexus is the string
		// "1".
		params.put("beauty_nexus", (String)mealInfo.get("beauty_nexus"));
		if("1".equals(mealInfo.get("beauty_nexus"))){
			params.put("beauty_id", (String)mealInfo.get("beauty_id"));
		}
		//去掉值为空的参数
		Iterator it = params.keySet().iterator();
		// Removal goes through the iterator, since removing from the key set during iteration
		// would throw ConcurrentModificationException. Only empty-string values are dropped, so
		// the spinner's "null" string is kept.
		while (it.hasNext()) {
		    String key = (String) it.next();
		    if("".equals(params.get(key)))
		    	it.remove();
		}
		Log.i(TAG, params.toString());
		// The order request runs on a separate PayOrderThread built with this activity, so
		// submitOrder returns right after starting it.
		Thread payThread = new PayOrderThread(SmmrTxxxActivity.this);
		payThread.start();
	}

	/**
	 * 捕获回退事件
	 */
	@Override
	public boolean onKeyDown(int KeyCode,KeyEvent event){
		// Back is routed to finishActivity so AppManager closes this screen; super.onKeyDown is
		// not called for it.
		if(KeyCode == KeyEvent.KEYCODE_BACK){
			finishActivity();
			return false;
		}else{
			return super.onKeyDown(KeyCode, event);
		}
	}

	/**
	 * 从相应Activity中返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matches the area picker started in onClick; its "area" extra is shown and
		// becomes the city param.
		if(requestCode==2&&resultCode==RESULT_OK){//城市
			String area = data.getExtras().getString("area");
			areaView.setText(area);
			params.put("city", area);
		}
	}

	/*
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_smmr_back:
			finishActivity();
			break;
		case R.id.tv_smmr_area:
			Intent intent = new Intent(SmmrTxxxActivity.this,CityActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.tv_smmr_riqi:
			wheelContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_smmr_tanvin:
			TanvinDialog dialog = new TanvinDialog(SmmrTxxxActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			dialog.show();
			break;
		case R.id.smmr_shiyong:
			// When the user is logged in, this tap does nothing.
			if(!MyApplication.isLoggedIn){
				Intent intent1 = new Intent(SmmrTxxxActivity.this,LoginActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.smmr_yhq:
			if(!MyApplication.isLoggedIn){
				Intent intent1 = new Intent(SmmrTxxxActivity.this,LoginActivity.class);
				startActivity(intent1);
			}else{
				// The coupon is chosen on TxxxYouhuiquanActivity for this meal id; the choice
				// comes back through the txxxyhq preferences read in refreshPayment on resume.
				Intent intent1 = new Intent(SmmrTxxxActivity.this,TxxxYouhuiquanActivity.class);
				intent1.putExtra("activity", "SmmrTxxxActivity");
				intent1.putExtra("module_id", "2");
				intent1.putExtra("item_id", (String)mealInfo.get("meal_id")); //增加商品id
				startActivity(intent1);
			}
			break;
		case R.id.tv_smmr_tijiao:
			// Checks run in order and break at the first failure, so only one toast is shown for
			// the required fields.
			if("".equals(nameEdit.getText().toString().trim())){
				AppUtils.showToast(SmmrTxxxActivity.this, "请输入您的姓名");
				break;
			}
			if("".equals(addressEdit.getText().toString().trim())){
				AppUtils.showToast(SmmrTxxxActivity.this, "请输入您的地址");
				break;
			}
			if("".equals(phoneEdit.getText().toString().trim())){
				AppUtils.showToast(SmmrTxxxActivity.this, "请输入您的手机号码");
				break;
			}
			// The phone number must be 11 digits starting with 1; 12 digits or a leading 2 fails.
			if(!phoneEdit.getText().toString().trim().matches("1[0-9]{10}")){
				AppUtils.showToast(SmmrTxxxActivity.this, "请输入正确的手机号码");
				break;
			}
			if("".equals(dateView.getText().toString().trim())){
				AppUtils.showToast(SmmrTxxxActivity.this, "请选择预约日期");
				break;
			}
			// Plate and VIN are optional and checked independently, so both toasts can appear;
			// submission needs both flags to stay true.
			boolean e = true;//is for car plate(testing)
			//当车牌号长度为0或者车牌已填写而且正确,车牌效验通过,反之不通过
			if(plateEdit.getText().toString().trim().length()>0){
				// A plate must be exactly six characters: one ASCII letter, then five letters,
				// digits or underscores, e.g. A12345 passes and 12345A fails.
				if(plateEdit.getText().toString().trim().matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")){
				}else{
					AppUtils.showToast(SmmrTxxxActivity.this, "请输入正确的车牌号");
					e = false;
				}
			}
			boolean f = true;//is for vin(testing)
			if(vinEdit.getText().toString().trim().length()>0){
				// A VIN must be exactly 17 letters, digits or underscores.
				if(vinEdit.getText().toString().trim().matches("[a-zA-Z_0-9]{17}")){
				}else{
					AppUtils.showToast(SmmrTxxxActivity.this, "请输入正确的VIN码");
					f = false;
				}
			}
			if(e&&f){
				submitOrder();
			}
			break;
		}

	}

	/**
	 * 控件的初始化
	 */
	private void initViews() {
		wheelContainer = (LinearLayout) findViewById(R.id.smmr_ll);
		// inflater must be set before buildWheelView uses it; the wheel panel is added once and
		// stays hidden until the date field is tapped.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wheelContainer.addView(buildWheelView());
		wheelContainer.setVisibility(View.GONE);
		couponPriceView = (TextView) findViewById(R.id.smmr_yhq_price);
		couponGroupLayout = (LinearLayout) findViewById(R.id.smmr_yhq_ll);
		// The coupon row stays hidden until refreshPayment shows it for a logged-in user.
		couponGroupLayout.setVisibility(View.INVISIBLE);
		couponLayout = (LinearLayout) findViewById(R.id.smmr_yhq);
		couponLayout.setOnClickListener(this);
		areaView = (TextView) findViewById(R.id.tv_smmr_area);
		areaView.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_smmr_back);
		backLayout.setOnClickListener(this);
		pointsView = (TextView) findViewById(R.id.tv_smmr_jifen1);
		evalueView = (TextView) findViewById(R.id.tv_smmr_E);
		pointsCheckBox = (CheckBox) findViewById(R.id.cb_smmr_jifen);
		evalueCheckBox = (CheckBox) findViewById(R.id.cb_smmr_E);
		useLayout = (LinearLayout) findViewById(R.id.smmr_shiyong);
		useLayout.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.tv_smmr_tijiao);
		submitView.setOnClickListener(this);
		totalView = (TextView) findViewById(R.id.tv_smmr_zongjia);
		nameEdit = (EditText) findViewById(R.id.et_smmr_name);
		addressEdit = (EditText) findViewById(R.id.et_smmr_dizhi);
		phoneEdit = (EditText) findViewById(R.id.et_smmr_shoujihaoma);
		plateEdit = (EditText) findViewById(R.id.et_smmr_chepaihaoma);
		vinEdit = (EditText) findViewById(R.id.et_smmr_vin);
		cityButton = (Button) findViewById(R.id.sp_smmr_chengshi);
		plateSpinner = (Spinner)findViewById(R.id.sp_smmr_chepai);   
		List<String> list = AppUtils.getCityList(SmmrTxxxActivity.this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(SmmrTxxxActivity.this,
				android.R.layout.simple_spinner_item,
				list);
		adapter.setDropDownViewResource(R.layout.drop_list_hover);
		plateSpinner.setAdapter(adapter);
		plateSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 0 stores the literal string "null" as car_plate; any other position
				// stores the list entry at that index.
				if(arg2==0){
					params.put("car_plate", "null");
				}else{
					params.put("car_plate",list.get(arg2));
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		timeView = (TextView) findViewById(R.id.tv_smmr_shijian);
		vinHelpView = (TextView) findViewById(R.id.tv_smmr_tanvin);
		dateView = (TextView) findViewById(R.id.tv_smmr_riqi);
		dateView.setOnClickListener(this);
		vinHelpView.setOnClickListener(this);
	}
	/**
	 * 退出Activity
	 */
	private void finishActivity(){
		AppManager.getInstance().finishActivity(SmmrTxxxActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	//滚轮部分
	private LayoutInflater inflater = null;
	View wheelRoot = null;
	/**
	 * minYear is the network year and the index base of the year wheel; currentYear, currentMonth
	 * and currentDay hold the earliest allowed date.
	 */
	int minYear,currentYear;
	/**
	 * Upper end of the year wheel's range.
	 */
	private int maxYear = 2065;
	WheelView yearWheel, monthWheel; //滚轮
	WheelView1 hourWheel;
	LinearLayout dateLayout,
	timeLayout;//日期,时间滚轮view
	TextView confirmButton,cancelButton,wheelTitle;//滚轮按钮
	LinearLayout wheelBackLayout1,wheelBackLayout2;
	WheelView dayWheel;

	@SuppressWarnings("deprecation")
	private View buildWheelView(){
		// The date comes from AppUtils.getNetworkTime rather than the device clock; getYear counts
		// from 1900, hence the addition.
		Date now = AppUtils.getNetworkTime();
		minYear = now.getYear() + 1900;
		Calendar later = Calendar.getInstance();
		later.setTime(now);
		later.add(Calendar.DATE, 2);
		currentYear = later.get(Calendar.YEAR);
		// Calendar months are zero-based, hence the +1.
		currentMonth = later.get(Calendar.MONTH) + 1;
		// The default and earliest date is two days ahead. On the 10th, the 12th is preselected.
		// The date wraps into the next month or year when needed.
		currentDay = later.get(Calendar.DAY_OF_MONTH);//后天的时间

		wheelRoot = inflater.inflate(R.layout.wheelview, null);
		int curYear = currentYear;
		int curMonth = currentMonth;
		int curDate = currentDay;
		dateLayout = (LinearLayout) wheelRoot.findViewById(R.id.wv_riqi);
		timeLayout = (LinearLayout) wheelRoot.findViewById(R.id.wv_shijian);
		// year
		yearWheel = (WheelView) wheelRoot.findViewById(R.id.wv_year);
		// Year wheel index i stands for year minYear + i; both setCurrentItem and the confirm
		// button use this mapping.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, minYear, maxYear);
		numericWheelAdapter1.setLabel("年");
		yearWheel.setAdapter(numericWheelAdapter1);
		yearWheel.setCyclic(true);
		// Changing the year or month rebuilds the day wheel through wheelListener; the day wheel
		// has no listener of its own.
		yearWheel.addChangingListener(wheelListener);
		// month
		monthWheel = (WheelView) wheelRoot.findViewById(R.id.wv_month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12,"%02d");
		numericWheelAdapter2.setLabel("月");
		monthWheel.setAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);

		monthWheel.addChangingListener(wheelListener);

		// day
		dayWheel = (WheelView) wheelRoot.findViewById(R.id.wv_day);
		// The day adapter must exist before the day wheel's current item is set at the end.
		updateDayWheel(curYear, curMonth);
		dayWheel.setCyclic(true);
		confirmButton = (TextView) wheelRoot.findViewById(R.id.wv_qd1);
		cancelButton = (TextView) wheelRoot.findViewById(R.id.wv_qd2);
		wheelTitle = (TextView) wheelRoot.findViewById(R.id.wv_title);
		wheelBackLayout1 = (LinearLayout) wheelRoot.findViewById(R.id.wv_back1);
		wheelBackLayout2 = (LinearLayout) wheelRoot.findViewById(R.id.wv_back2);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Wheel indexes are zero-based, so month and day add 1 and the year adds minYear.
				BigDecimal b = new BigDecimal(yearWheel.getCurrentItem()+minYear);
				BigDecimal c = new BigDecimal(monthWheel.getCurrentItem()+1);
				BigDecimal d = new BigDecimal(dayWheel.getCurrentItem()+1);
				// Compares year, then month, then day against the earliest date; e.g. with
				// earliest month 5, day 12 in the same year, day 11 is refused and day 12
				// accepted.
				if(b.intValue()<currentYear||(b.intValue()==currentYear&&c.intValue()<currentMonth)
						||(b.intValue()==currentYear&&c.intValue()==currentMonth&&d.intValue()<currentDay)){
					AppUtils.showToast(SmmrTxxxActivity.this, "请选择时间大于两天");
				}else{
					StringBuffer str = new StringBuffer();
					// The date is written without zero padding, e.g. month 3 day 5 gives year-3-5,
					// and is sent as date_num.
					str.append(b.intValue()).append("-").append(c.intValue()).append("-").append(d.intValue());
					dateView.setText(str.toString());
					params.put("date_num", str.toString());
					wheelContainer.setVisibility(View.GONE);
				}
			}
		});
		// Tapping this area closes the panel without changing the date.
		wheelBackLayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				wheelContainer.setVisibility(View.GONE);
			}
		});
		wheelBackLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);
		// Preselects the earliest allowed date on all three wheels.
		yearWheel.setCurrentItem(curYear - minYear);
		monthWheel.setCurrentItem(curMonth - 1);
		dayWheel.setCurrentItem(curDate - 1);
		return wheelRoot;
	}

	int currentMonth,currentDay;

	/**
	 * Calculates days count
	 * @param year
	 * @param month
	 * @return
	 */
	private int daysInMonth(int year, int month) {
		// Every year divisible by 4 counts as a leap year here, so February of such a year gets 29
		// days.
		boolean isLeapYear = false;
		switch (year % 4) {
		case 0:
			isLeapYear = true;
			break;
		default:
			isLeapYear = false;
			break;
		}

		int iDays = 0;

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			iDays = 31;
			break;

		case 4:
		case 6:
		case 9:
		case 11:
		// Months outside 1 to 12 fall to the default and get 30 days.
		default:
			iDays = 30;
			break;

		case 2:
			if (isLeapYear) {
				iDays = 29;
			} else {
				iDays = 28;
			}
			break;
		}

		return iDays;
	}

	/**
	 * Update day wheel
	 * @param year
	 * @param month
	 */
	final void updateDayWheel(int year, int month){
		// The day adapter is rebuilt, so the day range follows the chosen month. The current day
		// index is kept unless it falls past the month's last day.
		NumericWheelAdapter numericDaysWheelAdapter1 = new NumericWheelAdapter(this, 1, daysInMonth(year, month), "%02d");
		numericDaysWheelAdapter1.setLabel("日");
		dayWheel.setAdapter(numericDaysWheelAdapter1);
		// Keeps the day index in range when the month is shorter, e.g. index 30 (the 31st) moving
		// to a 30-day month becomes index 29, the 30th.
		if(dayWheel.getCurrentItem() >= daysInMonth(year, month)){
			dayWheel.setCurrentItem(daysInMonth(year, month) - 1);
		}
	}
	/**
	 * 滚轮监控事件
	 */
	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Rebuilds the day wheel from the current year and month indexes, whichever wheel
			// moved.
			updateDayWheel(yearWheel.getCurrentItem()+minYear, monthWheel.getCurrentItem() + 1);
		}
	};
}

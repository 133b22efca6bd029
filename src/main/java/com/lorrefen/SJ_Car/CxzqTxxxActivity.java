/*
 * Order form for the cxzq flow: it restores earlier entries and the chosen appointment from
 * SharedPreferences, shows the price left after coupon cash and points, and sends the saved order
 * fields to the server. The prefs file "cxzqtijiao" holds the shared order state. CalendarActivity
 * writes ytime and yid into it, initViews writes pay and province, onCreate writes radiocoupons
 * and integral, and submitOrder writes the form fields and then sends every non-empty entry
 * through SubmitThread. "yysjd" maps slot ids to names so restoreForm can show the slot label.
 * Click, check and select listeners are separate classes, each constructed with this activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * 提交信息页面对应的activity
 */
public class CxzqTxxxActivity extends Activity {

	// 各种按钮的实例
	Button onsitePayButton;
	Button onlinePayButton;
	private Button verifyButton;
	Button cityButton;
	
	// 各种文本框控件
	private TextView submitView;
	private TextView areaView;
	private TextView dateView;
	private TextView timeView;
	private TextView tipView;
	private TextView vinTipView;
	TextView totalView;
	TextView integralInfoView;
	
	EditText verifyEdit;
	EditText nameEdit;
	EditText mobileEdit;
	EditText plateEdit;
	EditText vinEdit;
	EditText addressEdit;
	
	// 各种布局
	private LinearLayout useLayout;
	private LinearLayout couponLayout;
	private LinearLayout backLayout;
	private LinearLayout appointmentLayout;
	
	// 单多选框
	private CheckBox integralCheckBox;
	
	private Spinner plateSpinner;
	
	// 各种共享参数
	SharedPreferences userPrefs;
	SharedPreferences couponPrefs;
	SharedPreferences verifyPrefs;
	SharedPreferences orderPrefs;

	/**
	 * Values of "on" and "limit_buy" from "cxzq1", each defaulting to "0"; an "on" value of "1"
	 * hides the appointment block and makes submitOrder send fixed ytime and yid values.
	 */
	String onValue;
	String limitBuyValue;
	/**
	 * Price string read from "cxzqtijiao" under "prices", default "0"; a guest sees it unchanged,
	 * and a logged-in user has it parsed into totalPrice.
	 */
	String prices;
	
	
	HttpClientHelper cityHelper;// 地区
	/**
	 * Points balance; onCreate divides it by 100 to get its cash value.
	 */
	double integral;// 可用积分
	String extraText = "";
	String uid;// 用户id
	
	SmsCodeObserver smsObserver;// 验证码
	
	MyApplication app;// app对象
	/**
	 * True when "grzx" contains a "username" key.
	 */
	boolean hasLogin=false;// 判断是否已登录
	double cash;// 现金
	double totalPrice;// 总价
	String coupons;// 可用优惠券的id
	
	String onsiteLabel="现场";
	String pendingValue;
	String pendingValue2;
	List plateList;// 车牌列表
	boolean isFirst=true;
	
	/**
	 * activity在执行onCreate()方法之前将先执行该属性的初始化
	 */
	Handler handler = new CxzqTxxxHandler(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cxzq_txxx);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// Must run first, because it assigns every view that restoreForm and the pricing code
		// below write to.
		initViews();
		app=(MyApplication)getApplication();
		// 获取上个页面传过来的值并判断
		SharedPreferences oldData = getSharedPreferences("cxzq1", Context.MODE_PRIVATE);
		onValue = oldData.getString("on", "0");
		limitBuyValue = oldData.getString("limit_buy", "0");
		// 若on为1，则隐藏预约布局
		if ("1".equals(onValue)) {
			// 预约为“电商”
			appointmentLayout.setVisibility(View.GONE);
		}
		// 若商品限购
		if ("1".equals(limitBuyValue)) {
			tipView.setVisibility(TextView.INVISIBLE);
		}
		// Fills the form from "cxzqtijiao", so values entered on an earlier visit reappear.
		restoreForm();
		// 验证码监听
		smsObserver = new SmsCodeObserver(new Handler(), this, verifyEdit);
		// The countdown is tied to verifyButton and handed to the button's click listener.
		PhoneCodeTimer titleBar=new PhoneCodeTimer(verifyButton, R.string.appkefu_titlebar_backbtn_title, R.string.appkefu_titlebar_title_text);
		verifyButton.setOnClickListener(new TitleBackListener(this, titleBar));
		// Hidden by default and shown again only on the logged-in path.
		integralCheckBox.setVisibility(View.INVISIBLE);
		// 获取用户提交的数据
		orderPrefs = getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
		
		prices = orderPrefs.getString("prices", "0");
		userPrefs = getSharedPreferences("grzx", Context.MODE_PRIVATE);
		couponPrefs = getSharedPreferences("youhuiquan", Context.MODE_PRIVATE);
		hasLogin = userPrefs.contains("username");// 判断用户是否登录
		
		if (hasLogin) {
			uid = userPrefs.getString("uid", "");
			AppUtils.loadPlates(this, uid);
			integralCheckBox.setVisibility(View.VISIBLE);
			// All balances are stored as strings and parsed here.
			integral = Double.valueOf(userPrefs.getString("integral", ""));
			cash = Double.valueOf(couponPrefs.getString("cash", "0"));
			coupons = couponPrefs.getString("coupons", "0");
			// 判断现金加积分够不够总价的钱
			totalPrice = Double.valueOf(prices);
			// Checks whether points and cash together cover the price. For example, integral 500,
			// cash 2 and price 6 give 5 + 2 - 6 = 1, which is not negative. Since 6 is more than
			// 2, the label offers 400 points for 4 and the total shows "4.00".
			if (integral / 100 + cash - totalPrice >= 0) {
				// 现金可以超出所需的钱
				if (totalPrice <= cash) {
					integralInfoView.setText("可用" + "0" + "积分，" + "抵用"
							+ 0 + "元");
					totalView.setText("0");
				} else {
					// The points are rounded, because a remainder such as 0.29 times 100 is slightly
					// below 29 in floating point.
					integralInfoView.setText("可用" +
					// 积分
							(int) Math.round((totalPrice - cash) * 100)
							+ "积分，抵用" + // 现金
							(totalPrice - cash) + "元");
					totalView.setText(String.format("%.2f",
							totalPrice - cash));
				}
				// Both branches store the coupon id as radiocoupons and reset integral to "0".
				orderPrefs = getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
				SharedPreferences.Editor cxzqEditor = orderPrefs
						.edit();
				cxzqEditor.putString("radiocoupons", coupons);
				cxzqEditor.putString("integral", "0");
				cxzqEditor.commit();
				// 积分和现金的可用余额不够抵用所需现金
			} else {
				// Points fall short, so the label offers the whole balance, worth integral / 100.
				// For example, integral 150, cash 1 and price 10 give "150 points for 1.5", and
				// the total shows price minus cash, "9.00".
				integralInfoView.setText("可用"
						+ (int) integral + "积分，抵用"
						+ integral / 100.0
						+ "元");
				totalView.setText(String.format("%.2f", totalPrice - cash) + "");
				orderPrefs = getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
				SharedPreferences.Editor cxzqEditor = orderPrefs
						.edit();
				// 可用优惠券的一个id
				cxzqEditor.putString("radiocoupons", coupons);
				cxzqEditor.putString("integral", "0");
				cxzqEditor.commit();
			}
			
			integralCheckBox.setOnCheckedChangeListener(new CxzqIntegralCheckListener(this));
		} else {
			// A guest sees the raw price, with no coupon or points applied.
			totalView.setText(prices);
		}

	}
	/** 
	 * 读取保存的信息，回填到对应的地方
	 * */
	private void restoreForm() {
		// 获取用户提交的数据
		SharedPreferences userinfodb = getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
		SharedPreferences yysjadb = getSharedPreferences("yysjd", Context.MODE_PRIVATE);
		// 姓名
		nameEdit.setText(userinfodb.getString("name", ""));
		// 地址
		addressEdit.setText(userinfodb
				.getString("address", ""));
		// 手机号
		mobileEdit.setText(userinfodb.getString("mobile",
				""));
		// 车牌
		plateEdit.setText(userinfodb.getString(
				"car_plate1", ""));
		// vin
		vinEdit.setText(userinfodb.getString("vin", ""));
		// 预约
		String ytimekey = userinfodb.getString("yid", "");
		String ytimevalue = "";
		Iterator iter = yysjadb.getAll().keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next().toString();
			if (ytimekey.equals(key)) {
				ytimevalue = yysjadb.getString(ytimekey, "");
			}
		}
		dateView.setText(userinfodb.getString("ytime",
				""));
		timeView.setText(ytimevalue);
		// 验证码
		verifyEdit.setText(userinfodb.getString(
				"order_verify", ""));
		
		areaView.setText(userinfodb.getString("city",
				""));
	}
	/** 
	 * 提交订单
	 * */
	final void submitOrder() {
		LoadingDialogManager.getInstance().showSubmitting(this);
		// 获取页面所填写的值
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String car_plate1 = plateEdit.getText().toString();
		
		String vin = vinEdit.getText().toString();
		
		// 将用户输入的数据保存到“cxzqtijiao”文件里面去
		SharedPreferences.Editor cxzqtijiaodb_Editor = orderPrefs
				.edit();
		
		cxzqtijiaodb_Editor.putString("name", name);
		
		cxzqtijiaodb_Editor.putString("order_verify", verifyEdit.getText().toString()); 
		
		cxzqtijiaodb_Editor.putString("address",address);
		
		cxzqtijiaodb_Editor.putString("mobile", mobile);
		
		// version, order_source and app_type are constant values written with every order.
		cxzqtijiaodb_Editor.putString("version", "1");
		
		cxzqtijiaodb_Editor.putString("car_plate1", car_plate1);
		
		cxzqtijiaodb_Editor.putString("vin", vin);
		
		cxzqtijiaodb_Editor.putString("order_source", "3");
		
		cxzqtijiaodb_Editor.putString("app_type", "2");
		
		// For a guest uid is null, and putString with null removes the key, so no user_id is sent.
		cxzqtijiaodb_Editor.putString("user_id", uid);
		
		cxzqtijiaodb_Editor.putString("phone_brand",android.os.Build.BRAND + " " + android.os.Build.MODEL);
		
		cxzqtijiaodb_Editor.commit();
		// 得到保存后的用户信息
		Map obj = orderPrefs.getAll();
		Map params = new HashMap();
		Iterator iter2 = obj.keySet().iterator();
		while (iter2.hasNext()) {
			String key = iter2.next().toString();
			if (!"".equals(orderPrefs.getString(key, ""))) {
				params.put(key, obj.get(key).toString());
			}
		}
		// When on is "1", these override any saved appointment with fixed values.
		if ("1".equals(onValue)) {
			params.put("ytime", "电商");
			params.put("yid", "-1");
		}
		// 进行网络请求的过程
		HttpClientHelper progressHelper = new HttpClientHelper();
		// The request runs on SubmitThread with this activity, the helper and the collected
		// params.
		new SubmitThread(this,progressHelper,params).start();
		// 清空验证码
		verifyPrefs = getSharedPreferences("yzm", Context.MODE_PRIVATE);
		verifyPrefs.edit().clear().commit();
	}
	/** 
	 * 保存草稿
	 * */
	final void saveDraft() {
		
		// 获取用户信息并保存
		orderPrefs = getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
		// 获取用户输入的信息
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String car_plate1 = plateEdit.getText().toString();
		String vin = vinEdit.getText().toString();
		// 保存用户输入信息
		SharedPreferences.Editor cxzqtijiaodb_Editor = orderPrefs
				.edit();
		// Writes the same keys as submitOrder except version, with no dialog and no request, so
		// restoreForm can reload a draft.
		cxzqtijiaodb_Editor.putString("name", name);
		cxzqtijiaodb_Editor.putString("address", address);
		cxzqtijiaodb_Editor.putString("mobile", mobile);
		cxzqtijiaodb_Editor.putString("car_plate1", car_plate1);
		cxzqtijiaodb_Editor.putString("vin", vin);
		cxzqtijiaodb_Editor.putString("order_source", "3");
		cxzqtijiaodb_Editor.putString("app_type", "2");
		cxzqtijiaodb_Editor.putString("user_id", uid);
		cxzqtijiaodb_Editor.putString("order_verify", verifyEdit.getText().toString()); 
		cxzqtijiaodb_Editor.putString("phone_brand",android.os.Build.BRAND + " " + android.os.Build.MODEL);
		cxzqtijiaodb_Editor.commit();
		// 收集非空的参数
		Map imge = orderPrefs.getAll();
		Map params = new HashMap();
		Iterator iter = imge.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next().toString();
			if (!"".equals(orderPrefs.getString(key, ""))) {
				params.put(key, imge.get(key).toString());
			}
		}
	}
	/** 
	 * 响应返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens CxzqXiangqingActivity without finishing this screen, and returning false
		// skips super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, CxzqXiangqingActivity.class));
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/** 
	 * 初始化视图
	 * */
	private void initViews() {
		// 获取验证码按钮
		verifyButton = (Button) findViewById(R.id.bt_cxzq_yangzhengma);
		verifyEdit = (EditText) findViewById(R.id.et_cxzq_yangzhengma);

		// 默认地区
		areaView = ((TextView) findViewById(R.id.tv_cxzq_area));
		areaView.setOnClickListener(new AreaClickListener(this));
		tipView = (TextView) findViewById(R.id.tv_cxzq_xt);
		onsitePayButton = (Button) findViewById(R.id.bt_cxzq_xczf);
		onlinePayButton = (Button) findViewById(R.id.bt_cxzq_zxzf);
		// 传递现场支付的参数
		SharedPreferences orderPrefs = getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
		SharedPreferences.Editor orderEditor = orderPrefs.edit();
		orderEditor.putString("pay", "1");
		orderEditor.commit();
		// 现场支付
		onsitePayButton.setOnClickListener(new XczfClickListener(this));
		// 在线支付
		onlinePayButton.setOnClickListener(new ZxzfClickListener(this));

		// 预约时间
		appointmentLayout = (LinearLayout) findViewById(R.id.ll_cxzq_yy);
		// 返回
		backLayout = (LinearLayout) findViewById(R.id.ll_cxzq_back);
		backLayout.setOnClickListener(new BackClickListener(this));
		// 优惠券
		couponLayout = (LinearLayout) findViewById(R.id.ll_cxzq_youhuiquan);
		couponLayout.setOnClickListener(new CouponClickListener(this));
		// 积分
		integralInfoView = (TextView) findViewById(R.id.tv_cxzq_jifen);
		integralCheckBox = (CheckBox) findViewById(R.id.cb_cxzq_jifen);
		// 使用
		useLayout = (LinearLayout) findViewById(R.id.cxzq_shiyong);
		useLayout.setOnClickListener(new CxzqTxxxUseClickListener(this));
		// 提交
		submitView = ((TextView) findViewById(R.id.tv_cxzq_tijiao));
		submitView.setOnClickListener(new CxzqTxxxSubmitClickListener(this));
		// 总价
		totalView = ((TextView) findViewById(R.id.tv_cxzq_zongjia));
		// 姓名
		nameEdit = ((EditText) findViewById(R.id.et_cxzq_name));
		// 地址
		addressEdit = ((EditText) findViewById(R.id.et_cxzq_dizhi));
		// 手机号码
		mobileEdit = ((EditText) findViewById(R.id.et_cxzq_shoujihaoma));
		// 车牌号
		plateEdit = (EditText) findViewById(R.id.et_cxzq_chepaihaoma);

		// vin号
		vinEdit = ((EditText) findViewById(R.id.et_cxzq_vin));
		// 默认城市
		cityButton = (Button) findViewById(R.id.sp_cxzq_chengshi);
		// The city stored as xzcity in "homedw" is copied into the order as province and shown on
		// cityButton; it is empty if none is saved.
		SharedPreferences home = getSharedPreferences("homedw", Context.MODE_PRIVATE);
		String xzcity = home.getString("xzcity", "");
		// 将用户选择的城市保存到“cxzqtijiao”中
		SharedPreferences.Editor cxzqEditor = getSharedPreferences(
				"cxzqtijiao", Context.MODE_PRIVATE).edit();
		cxzqEditor.putString("province", xzcity);
		cxzqEditor.commit();
		cityButton.setText(xzcity);
		// 车牌号
		plateSpinner = (Spinner) findViewById(R.id.sp_cxzq_chepai);
		// This local list shadows the plateList field and is passed both to the adapter and to the
		// select listener.
		List plateList = AppUtils.getCityList(this);
		ArrayAdapter plateAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, plateList);
		// 设置下拉列表的风格
		plateAdapter
				.setDropDownViewResource(R.layout.drop_list_hover);
		// 将adapter 添加到spinner中
		plateSpinner.setAdapter(plateAdapter);
		plateSpinner
				.setOnItemSelectedListener(new CxzqTxxxPlateSelectListener(this,plateList));

		// 预约日期
		dateView = ((TextView) findViewById(R.id.tv_cxzq_riqi));
		// 预约时间
		timeView = ((TextView) findViewById(R.id.tv_cxzq_shijian));
		// vin说明
		vinTipView = ((TextView) findViewById(R.id.tv_cxzq_tanvin));
		
		// Tapping the date label is handled by CxzqTxxxDateClickListener, which is given this
		// activity.
		dateView.setOnClickListener(new CxzqTxxxDateClickListener(this));// 选择时间的监听
		
		vinTipView.setOnClickListener(new VinTipClickListener(this));// vin描述信息的监听事件
		
	}

}

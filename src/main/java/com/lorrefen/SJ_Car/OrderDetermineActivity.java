/*
 * Confirms a car-service order before payment. onCreate starts an AMap location request, loads the
 * ordered items from shared preferences chosen by the "module" extra ("by", "cx" or "jy"), and
 * builds the views, including a date wheel picker. Each onResume reloads the profile, runs
 * recomputeTotal to sum the undiscounted price for the delivery type ("dd" in-store installation,
 * "sm" home delivery), then applyDiscounts to subtract upgrade coins, points or a coupon. Those
 * discount steps and collectOrderParams both write into the shared params map, which a background
 * thread submits. A location fix triggers a one-time store list request on another thread.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;
import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import adapter.ProductAdapter;
import app.init.HttpClientHelper;
import app.model.PreMemberAddress;
import app.model.PreOnlineProductItem;
import app.model.StoreInfo;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.AppManager;
import app.common.ListViewUtil;
import app.common.AppUtils;
import adapter.NumericWheelAdapter;

/**
 * 订单确认
 */
public class OrderDetermineActivity extends Activity implements View.OnClickListener, AMapLocationListener{
	
	/**
	 * Prefix for the location log line written in onLocationChanged.
	 */
	private final static String TAG = OrderDetermineActivity.class.getSimpleName();
	
	/**
	 * Static, so the value outlives this screen; this class only ever sets it, to 1, in
	 * loadOrderItems when the module is "by".
	 */
	public static int byModuleFlag=0;
	public static int secondaryFlag=0;
	
	/**
	 * Appointment date and time labels; in "dd" mode the buy button refuses to submit while either
	 * is empty.
	 */
	TextView rqText, sjText;
	private LinearLayout shsmLayout;
	private TextView shsmNameText, shsmMobileText, shsmAddressText;
	ScrollView scrollView;
	private ListView listView1, listView2;
	
	// 升级币部分相关
	private TextView sjbText;
	/**
	 * Shown only for a logged-in user; applyDiscounts replaces its change listener each time it
	 * runs, depending on whether a coupon is active.
	 */
	CheckBox sjbCheck;
	
	// 荣誉积分部分相关
	private TextView jfText;
	CheckBox jfCheck;
	
	// 电子券部分相关
	private TextView djqText;
	private LinearLayout djqLayout, djqClickLayout;

	private TextView priceText;
	
	private LinearLayout buyLayout; // 订单点击购买按钮
	LinearLayout serviceLayout;// 时间选择布局
	
	private ProductAdapter adapter1, adapter2;// 产品适配器
	
	HttpClientHelper networkClient; // 网络请求

	TextView confirmDateText, confirmTimeText, wheelTitleText;
	LinearLayout dateBackLayout, timeBackLayout, dateLayout, timeLayout;
	
	// 当前时间后的第三天
	int selectedYear; // 选取的年
	int selectedMonth; // 选取的月
	int selectedDay;// 选取的日
	/**
	 * First value of the year wheel; a wheel index is a year minus startYear, so index 0 is always
	 * the current year.
	 */
	int startYear;// 年初始化
	
	// 积分,升级币,电子券
	private BigDecimal integralAmount; // 积分总额
	private BigDecimal evalueAmount; // 升级币总额
	private BigDecimal discountAmount; // 优惠额度
	/**
	 * The smaller of evalueAmount and discountAmount, e.g. 30 coins owned against a 50 cap gives
	 * 30, and 80 owned gives 50.
	 */
	private BigDecimal evalueUsed; // 实际使用的升级币
	/**
	 * Snapshot of the undiscounted price, so each apply* method computes from the same base and
	 * toggling checkboxes never discounts an already discounted figure.
	 */
	private BigDecimal priceTotal; // 原预估总价
	
	Map userInfo; // 用户信息
	
	GeocodeSearch geocodeSearch; // 地址解析
	double longitude; // 经度
	double latitude; // 纬度
	
	/**
	 * Read when switching to home delivery to find the address flagged as default; it must be
	 * non-null by then.
	 */
	ArrayList storeAddresses; // 收货地址列表
	private PreMemberAddress selectedAddress; // 选取的收货地址
	
	WheelView yearWheel; // 年
	WheelView monthWheel; // 月
	WheelView dayWheel;// 日
	WheelView1 timeWheel;// 时间
	
	/**
	 * The store to deliver to; replaced by the REQUEST_STORE result and read for the order's store
	 * id and address.
	 */
	public StoreInfo preStore; // 预计的派送门店实体
	
	private String module; // 模块标识
	
	private Map cxDetail; // 促销详情
	
	/**
	 * Undiscounted sum from recomputeTotal; collectOrderParams sends it as "prices", while
	 * priceText shows the discounted amount.
	 */
	private BigDecimal totalPrice; // 订单总价
	
	private LinearLayout backLayout; // 返回布局
	
	LinearLayout panel1, panel2, panel3;
	
	private TextView ddazText; // 到店安装
	private TextView shsmText; // 送货上门
	
	private ImageView arrowImage; // 箭头
	
	private LinearLayout ddazLayout, grxxLayout; // 到店安装布局，个人信息布局
	
	private TextView nameText, phoneText; // 个人姓名 手机号码
	
	private LinearLayout mdLayout; // 选择配送门店布局
	TextView mdNameText, mdDistanceText; // 配送门店名称
	
	private LinearLayout sj1Layout; // 时间布局
	
	/**
	 * Request codes that onActivityResult uses to tell the contact, address and store pickers
	 * apart.
	 */
	private static final int REQUEST_CONTACT = 1;
	private static final int REQUEST_ADDRESS = 2;
	private static final int REQUEST_STORE = 3;
	
	/**
	 * Request body kept for the life of the screen: the discount methods put integral, evalue and
	 * coupon_id, collectOrderParams adds the rest. Keys from an earlier tap stay unless
	 * overwritten, which is why some are removed explicitly.
	 */
	Map params = new HashMap();
	
	private ArrayList orderItems = new ArrayList(); // 购买产品列表
	private ArrayList serviceItems=new ArrayList(); // 服务产品列表
	
	/**
	 * Saved to the "store" preferences just before StoreListActivity opens.
	 */
	ArrayList<StoreInfo> storeList = new ArrayList(); // 门店列表
	
	// 配送和安装
	private String deliveryType="dd";
	
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
	// 收货人联系方式
	private String contactName="";
	private String contactPhone="";
	
	/**
	 * "1" until the user picks a store; "2" makes onResume show preStore's name and distance.
	 */
	private String storeMode="1";
	/**
	 * "2" once the user has picked an address, which stops the home-delivery tab from replacing it
	 * with the default address.
	 */
	private String addressMode="1";
	
	// 置底
	Runnable scrollRunnable = new ScrollTopRunnable(this);
	
	Handler requestHandler = new OrderDetermineHandler(this);
	
	private LayoutInflater inflater = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_determine);
		
		// 加入Activity栈中进行管理
		AppManager.getInstance().addActivity(this); // Application Activity 管理集中
		AppManager.getInstance().addActivity(this); // Activity 保存
		
		
		// 获取上一个Activity传来的模块名称
		module=getIntent().getStringExtra("module");
		
		// Created before loadOrderItems and initViews, but nothing in this method uses it yet.
		networkClient=new HttpClientHelper();
		geocodeSearch = new GeocodeSearch(this);
		
		// 开启定位服务
		startLocation();
		
		// 加载订单条目
		loadOrderItems();
		
		// 初始化界面
		initViews();
		
		// Runs after the views exist, so the screen is built even when logged out; onResume skips
		// all pricing until isLoggedIn is true.
		if(MyApplication.isLoggedIn==false)
		{
			Intent intent=new Intent(OrderDetermineActivity.this, LoginActivity.class);
			intent.putExtra("activity", "order");
			startActivity(intent);
		}
	}
	
	
	/**
	 * Only acts for a logged-in user and must follow recomputeTotal, because it reads the base
	 * price back from priceText. It caps the coins at the module's discount amount, then either
	 * applies a stored coupon, which switches coins and points off, or applies both coins and
	 * points with their boxes checked.
	 */
	private void applyDiscounts()
	{
		if(MyApplication.isLoggedIn) // 登录修改升级币等部分显示
		{
			sjbCheck.setVisibility(View.VISIBLE);
			jfCheck.setVisibility(View.VISIBLE);
			djqLayout.setVisibility(View.VISIBLE);
			
			// Points come straight from the profile map; 100 points are worth 1 unit of price in
			// the apply* methods below.
			integralAmount=new BigDecimal((String)userInfo.get("integral")); // 积分总额
			evalueAmount=AppUtils.toScaledDecimal((String)userInfo.get("evalue")); // 升级币总额
			
			// The coin cap comes from a different source per module: the "bysjb" preferences, the
			// promotion detail, or the first ordered item.
			if("by".equals(module)==true)
			{
				Map bysjb=PrefsStore.getInstance().readMap(getSharedPreferences("bysjb", Context.MODE_PRIVATE)); // 升级币
				discountAmount=AppUtils.toScaledDecimal((String) bysjb.get("discount_amount")); // 优惠额度
			}else if("cx".equals(module)==true)
			{
				discountAmount=AppUtils.toScaledDecimal((String)cxDetail.get("discount_amount"));
			}else if("jy".equals(module)==true)
			{
				discountAmount=AppUtils.toScaledDecimal(((PreOnlineProductItem)orderItems.get(0)).getDiscountAmount());
			}
			
			// Reads the value recomputeTotal just wrote; calling this at any other time would take
			// an already discounted price as the base.
			priceTotal=AppUtils.toScaledDecimal(priceText.getText().toString());
			evalueUsed=new BigDecimal(0);
			
			// Compared as doubles; equal amounts take the first branch, e.g. 50 owned against a
			// cap of 50 uses all 50.
			if(Double.valueOf(evalueAmount.toString())<=Double.valueOf(discountAmount.toString()))
			{
				evalueUsed=evalueAmount; // 实际使用的升级币
			}
			else if(Double.valueOf(evalueAmount.toString())>Double.valueOf(discountAmount.toString()))
			{
				evalueUsed=discountAmount; // 实际使用的升级币
			}
			
			// Runs even when a coupon follows; the coupon branch then overwrites params and
			// priceText, so the coupon wins.
			applyIntegralAndEvalue();

			// 电子优惠券
			if(PrefsStore.getInstance().hasKey(getSharedPreferences("txxxyhq", Context.MODE_PRIVATE), "position"))
			{
				Map txxxyhq=PrefsStore.getInstance().readMap(getSharedPreferences("txxxyhq", Context.MODE_PRIVATE));

				// A coupon excludes coins and points, so both are sent as "0" alongside the coupon
				// id.
				params.put("integral", "0");
				params.put("evalue", "0");
				params.put("coupon_id", (String)txxxyhq.get("coupon_id")); // 优惠券id
				
				BigDecimal djqPrice=new BigDecimal((String)txxxyhq.get("price")); // 优惠券金额
				djqText.setText(djqPrice.toString());

				// Unchecked before the new listeners are attached, so those listeners do not react
				// to this programmatic change.
				jfCheck.setChecked(false);
				sjbCheck.setChecked(false);

				jfCheck.setOnCheckedChangeListener(new DetermineCouponPointsListener(this));

				sjbCheck.setOnCheckedChangeListener(new DetermineCouponCoinListener(this));

				// The payable amount never goes below zero, e.g. a price of 20.00 with a 30.00
				// coupon shows 0.00.
				if(Double.valueOf(AppUtils.subtract2(priceTotal.toString(), djqPrice.toString()).toString())<=0)
				{
					priceText.setText("0.00");
				}else
				{
					priceText.setText(AppUtils.subtract2(priceTotal.toString(), djqPrice.toString()).toString());
				}
			}else
			{
				// Without a coupon, coins and points both start applied, matching the
				// applyIntegralAndEvalue call above.
				jfCheck.setChecked(true);
				sjbCheck.setChecked(true);

				jfCheck.setOnCheckedChangeListener(new DeterminePointsCheckListener(this));

				sjbCheck.setOnCheckedChangeListener(new DetermineCoinCheckListener(this));
			}
		}
	}
	
	
	/**
	 * Applies coins, then as many points as fit while leaving 0.01 payable. With priceTotal 100.00
	 * and evalueUsed 30.00, jf is (69.99)*100 = 6999 points. Holding 5000 points gives 50.00 off
	 * and a price of 20.00; holding 10000 gives 69.99 off and 0.01.
	 */
	final void applyIntegralAndEvalue()
	{
		sjbText.setText(evalueUsed.toString());
		BigDecimal jf=AppUtils.multiply2(AppUtils.subtract2(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString(), "0.01").toString(),"100"); // 积分额度
			
			// 开始减
			params.put("coupon_id", "0");
			params.put("evalue", evalueUsed.toString());
			
			// The points sent are the smaller of the cap jf and the balance, and the display
			// divides them by 100 to show money.
			if(Double.valueOf(jf.toString())<=Double.valueOf(integralAmount.toString()))
			{
				jfText.setText(AppUtils.divide2(jf.toString(), "100").toString());
				
				priceText.setText(AppUtils.subtract2(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString(), AppUtils.divide2(jf.toString(), "100").toString()).toString());
				params.put("integral", jf.toString());
			}else
			{
				jfText.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
				
				priceText.setText(AppUtils.subtract2(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString(), AppUtils.divide2(integralAmount.toString(), "100").toString()).toString());
				params.put("integral", integralAmount.toString());
			}
	}
	
	
	/**
	 * Points-only variant; sjbText still shows evalueUsed as available, but no coins are sent.
	 * Unlike applyIntegralAndEvalue it leaves coupon_id as it was.
	 */
	final void applyIntegralOnly()
	{
		sjbText.setText(evalueUsed.toString());
		
		// The point cap uses the full priceTotal, since evalue is sent as "0". With priceTotal
		// 200.00 and enough points, the price becomes 200.00 - 199.99 = 0.01.
		BigDecimal jf=AppUtils.multiply2(AppUtils.subtract2(priceTotal.toString(), "0.01").toString(),"100"); // 积分额度
		
		params.put("evalue", "0"); // 升级币
		
		// 只减积分
		if(Double.valueOf(jf.toString())<=Double.valueOf(integralAmount.toString()))
		{
			jfText.setText(AppUtils.divide2(jf.toString(), "100").toString());
			
			priceText.setText(AppUtils.subtract2(priceTotal.toString(), AppUtils.divide2(jf.toString(), "100").toString()).toString());
			params.put("integral", jf.toString());
		}else
		{
			jfText.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			
			priceText.setText(AppUtils.subtract2(priceTotal.toString(), AppUtils.divide2(integralAmount.toString(), "100").toString()).toString());
			params.put("integral", integralAmount.toString());
		}
	}
	
	
	/**
	 * Coins-only variant: the price drops by evalueUsed alone, e.g. 100.00 − 30.00 = 70.00, and
	 * integral is sent as "0". jf only sets how many points jfText shows as usable.
	 */
	final void applyEvalueOnly()
	{
		sjbText.setText(evalueUsed.toString());
		BigDecimal jf=AppUtils.multiply2(AppUtils.subtract2(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString(), "0.01").toString(),"100"); // 积分额度
		
		params.put("evalue", evalueUsed.toString()); // 升级币
		
		// 只减升级币
		if(Double.valueOf(jf.toString())<=Double.valueOf(integralAmount.toString()))
		{
			jfText.setText(AppUtils.divide2(jf.toString(), "100").toString());
			
			priceText.setText(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString());
			params.put("integral", "0");
		}else
		{
			jfText.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			
			priceText.setText(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString());
			params.put("integral", "0");
		}
	}
	
	
	/**
	 * Restores the undiscounted price and sends no coins or points, while the labels still show
	 * what could be offset.
	 */
	final void applyNoDiscount()
	{
		sjbText.setText(evalueUsed.toString());
		BigDecimal jf=AppUtils.multiply2(AppUtils.subtract2(AppUtils.subtract2(priceTotal.toString(),evalueUsed.toString()).toString(), "0.01").toString(),"100"); // 积分额度
		
		params.put("evalue", "0"); // 升级币
		params.put("integral", "0"); // 荣耀积分
		
		if(Double.valueOf(jf.toString())<=Double.valueOf(integralAmount.toString()))
		{
			jfText.setText(AppUtils.divide2(jf.toString(), "100").toString());
			
			priceText.setText(priceTotal.toString());
		}else
		{
			jfText.setText(AppUtils.divide2(integralAmount.toString(), "100").toString());
			
			priceText.setText(priceTotal.toString());
		}
	}
	
	
	@Override
	protected void onResume() {
		
		// All refresh work is skipped when logged out, so a returning login screen triggers
		// pricing here.
		if(MyApplication.isLoggedIn)
		{
			requestUserInfo();
			// Re-read on every resume so name, phone, uid and balances reflect any change made on
			// another screen.
			userInfo=PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE)); // 个人信息
				
			// An empty or missing profile name leaves the field blank with a prompt hint.
			if(!"".equals(userInfo.get("name")) && userInfo.get("name")!=null)
			{
				nameText.setText((String)userInfo.get("name"));
			}
			else
			{
				nameText.setHint("点击填写姓名");
			}
			phoneText.setText((String)userInfo.get("username"));
				
				// 收件人可自主修改信息
			if(!"".equals(contactName))
			{
				// Values from the contact picker override the profile; onActivityResult runs
				// before onResume on return, so they are already set here.
				nameText.setText(contactName);
			}
			if(!"".equals(contactPhone))
			{
				phoneText.setText(contactPhone);
			}
			
			if("2".equals(storeMode))
			{
				mdNameText.setText("配送到"+preStore.getName());
				// Distance is divided by 1000.00 before the "km" suffix, e.g. 2350 becomes 2.35
				// before toScaledDecimal.
				mdDistanceText.setText(AppUtils.toScaledDecimal(String.valueOf(preStore.getDistance()/1000.00))+"km");
			}
			
			// 重算总价
			recomputeTotal();
		}
		
		// Called last, after the views are refreshed.
		super.onResume();
	}
		
	
	/**
	 * Sends the uid from the "grzx" profile to AddressLoadThread; what it loads is handled outside
	 * this method.
	 */
	private void requestUserInfo()
	{
		Map params=new HashMap();
		params.put("uid", (String)PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE)).get("uid"));
    	new AddressLoadThread(OrderDetermineActivity.this, params).start();
	}
	
	
	/**
	 * Only records results; onResume, which follows, redraws contact and store details, while the
	 * chosen address is shown here directly.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// 联系人姓名 电话
		if(requestCode==REQUEST_CONTACT && resultCode==RESULT_OK)
		{
			contactName=intent.getExtras().getString("name");
			contactPhone=intent.getExtras().getString("phone");
		}else if(requestCode==REQUEST_ADDRESS && resultCode==RESULT_OK) // 送货上门地址
		{
			// Marks the address as user-chosen so the home-delivery tab keeps it.
			addressMode="2";
			
			// 得到选择的地址
			selectedAddress=(PreMemberAddress)intent.getSerializableExtra("member_address");

			shsmNameText.setText(selectedAddress.getName());
			shsmMobileText.setText(selectedAddress.getMobile());
			shsmAddressText.setText(selectedAddress.getProvince()+selectedAddress.getCity()+selectedAddress.getArea()+selectedAddress.getAddress());
		}else if(requestCode==REQUEST_STORE && resultCode==RESULT_OK)// 选择配送门店
		{
			preStore=(StoreInfo)intent.getSerializableExtra("pre_store");
			// Switches onResume to showing this store's name and distance.
			storeMode="2";
		}
	}

	
	// 重算总价
	final void recomputeTotal()
	{
		// Base amount: the labor fee MyApplication.currentStatus for in-store installation, zero
		// for home delivery. With a base of 80 and items 2×45 and 1×30, the total is 200.
		if("dd".equals(deliveryType)==true)
		{
			totalPrice=new BigDecimal(MyApplication.currentStatus);
		}else if("sm".equals(deliveryType)==true)
		{
			totalPrice=new BigDecimal(0);
		}
		
		
		// Promotions start from CxzqXiangqingActivity.totalPrice and add only items marked
		// selected ("1") with a positive quantity.
		if("cx".equals(module)==true)
		{
			totalPrice=AppUtils.add2(String.valueOf(totalPrice), CxzqXiangqingActivity.totalPrice);
			
			for(int i=0;i<orderItems.size();i++)
			{
				PreOnlineProductItem byGhOption=(PreOnlineProductItem)orderItems.get(i);
				if("1".equals(byGhOption.getSelected())==true && byGhOption.getNum()>0)
				{
					totalPrice=AppUtils.add2(String.valueOf(totalPrice), String.valueOf(AppUtils.multiply2(((PreOnlineProductItem)orderItems.get(i)).getSalesPrice(), String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()))));
				}
			}
		}else
		{
			// Other modules add price × quantity for every ordered item.
			for(int i=0;i<orderItems.size();i++)
			{
				totalPrice=AppUtils.add2(String.valueOf(totalPrice), String.valueOf(AppUtils.multiply2(((PreOnlineProductItem)orderItems.get(i)).getSalesPrice(), String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()))));
			}
		}
		
		// The undiscounted total is written before applyDiscounts, which reads it back as its
		// base.
		priceText.setText(String.valueOf(totalPrice));
		
		/**
		 * 折扣计算开始
		 */
		applyDiscounts();
	}
	
	
	/**
	 * The list is disabled and resized by ListViewUtil from its adapter; service rows are bound
	 * the same way below.
	 */
	final void bindOrderList()
	{
		adapter1=new ProductAdapter(OrderDetermineActivity.this, orderItems,"1");
		listView1.setEnabled(false);
		listView1.setAdapter(adapter1);
		
		ListViewUtil.setListViewHeightByAdapter(listView1);
	}
	
	
	final void bindServiceList()
	{
		adapter2=new ProductAdapter(OrderDetermineActivity.this, serviceItems,"1");
		listView2.setEnabled(false);
		listView2.setAdapter(adapter2);
		
		ListViewUtil.setListViewHeightByAdapter(listView2);
	}
	
	
	/**
	 * Looks up every view and attaches this activity as the click listener; panels 1 and 2 start
	 * invisible and the date picker starts hidden.
	 */
	private void initViews()
	{
		buyLayout=(LinearLayout)findViewById(R.id.sd_gm); // 订单点击购买按钮
		ddazLayout=(LinearLayout)findViewById(R.id.od_ll_ddaz);
		shsmLayout=(LinearLayout)findViewById(R.id.od_ll_shsm);
		
		buyLayout.setOnClickListener(this);
		
		// 点击电子券
		djqClickLayout=(LinearLayout)findViewById(R.id.sd_djq);
		djqClickLayout.setOnClickListener(this);
		
		// 升级币
		sjbText=(TextView)findViewById(R.id.tv_od_sjb);
		sjbCheck=(CheckBox)findViewById(R.id.cb_od_sjb);
		// 荣誉积分
		jfText=(TextView)findViewById(R.id.tv_od_jf);
		jfCheck=(CheckBox)findViewById(R.id.cb_od_jf);
		// 电子券
		djqText=(TextView)findViewById(R.id.tv_od_djq);

		panel1 = (LinearLayout) findViewById(R.id.od_1);
		panel2 = (LinearLayout) findViewById(R.id.od_2);
		panel3 = (LinearLayout) findViewById(R.id.od_3);
		
		panel1.setVisibility(View.INVISIBLE);
		panel2.setVisibility(View.INVISIBLE);
		
		backLayout = (LinearLayout) findViewById(R.id.od_back);
		backLayout.setOnClickListener(this);
		
		ddazText=(TextView)findViewById(R.id.od_ddaz);
		ddazText.setOnClickListener(this);
		shsmText=(TextView)findViewById(R.id.od_shsm);
		shsmText.setOnClickListener(this);
		
		arrowImage=(ImageView)findViewById(R.id.od_jt);
		
		listView1=(ListView)findViewById(R.id.od_listview1);
		listView2=(ListView)findViewById(R.id.od_listview2);
		
		scrollView=(ScrollView)findViewById(R.id.od_scrollView);
		
		priceText=(TextView)findViewById(R.id.od_price);
		
		grxxLayout=(LinearLayout)findViewById(R.id.od_ddaz_grxx);
		grxxLayout.setOnClickListener(this);
		nameText=(TextView)findViewById(R.id.od_ddaz_name);
		phoneText=(TextView)findViewById(R.id.od_ddaz_phone);
		
		mdLayout=(LinearLayout)findViewById(R.id.od_ll_md);
		mdLayout.setOnClickListener(this);
		mdNameText=(TextView)findViewById(R.id.od_mdName);
		mdDistanceText=(TextView)findViewById(R.id.od_mdDistance);
		
		rqText=(TextView)findViewById(R.id.od_rq);
		sjText=(TextView)findViewById(R.id.od_sj);
		
		shsmLayout=(LinearLayout)findViewById(R.id.od_ll_shsm);
		shsmLayout.setOnClickListener(this);
		shsmNameText=(TextView)findViewById(R.id.od_shsm_name);
		shsmMobileText=(TextView)findViewById(R.id.od_shsm_mobile);
		shsmAddressText=(TextView)findViewById(R.id.od_shsm_address);
		
		serviceLayout=(LinearLayout)findViewById(R.id.od_ll);
		
		djqLayout=(LinearLayout)findViewById(R.id.sd_djq_ll);
		
		// Must be assigned before createDatePicker, which inflates the wheel layout with it.
		inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
		serviceLayout.addView(createDatePicker());
		
		// The picker stays hidden until the time row od_ll_sj1 is tapped.
		serviceLayout.setVisibility(View.GONE);
		
		sj1Layout=(LinearLayout)findViewById(R.id.od_ll_sj1);
		sj1Layout.setOnClickListener(this);
	}
	
	
	/**
	 * The thread gets the activity and uses the shared params; it starts at most once per
	 * successful buy tap.
	 */
	private void submitOrder()
	{
		OrderDetermineSubOrderThread thread=new OrderDetermineSubOrderThread(OrderDetermineActivity.this);
		thread.start();
	}
	
	
	/**
	 * Called only after onClick has validated the form. It adds user, device, car and
	 * module-specific fields to params, on top of the discount keys already there, then submits.
	 */
	private void collectOrderParams()
	{
		// 支付方式
		params.put("user_id", (String)userInfo.get("uid"));
		params.put("phone_brand", MyApplication.deviceModel);
		params.put("app_type", "2");
		// Fixed app type "2" and payment type "4" go with every order.
		params.put("pay", "4");
		
		// 价格
		params.put("prices", totalPrice.toString());
		// Cleared each time so that only the in-store branches, which re-add it, send a service
		// price.
		params.remove("service_price");
		
		Map chexing = PrefsStore.getInstance().readMap(getSharedPreferences("chexing", Context.MODE_PRIVATE));
		
		// 车型
		params.put("car", chexing.get("pinpai_name")+" "+chexing.get("xilie_name")+" "+chexing.get("xinghao_name")+" ");
		params.put("lyid", (String)chexing.get("xinghao_lyid"));
		params.put("model_id", (String)chexing.get("xinghao_id"));
		
		Map grzxmap=PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE));
		params.put("vin", (String)grzxmap.get("vin"));
		
		// Maintenance orders map each item to a fixed key by product type (and oil grade via
		// getRise); a later item of the same type overwrites an earlier one.
		if("by".equals(module)==true)
		{
			params.put("order_source", "12");
			
			for(int i=0;i<orderItems.size();i++)
			{
				if("1".equals(((PreOnlineProductItem)orderItems.get(i)).getPtype())==true)
				{
					if("4".equals(((PreOnlineProductItem)orderItems.get(i)).getRise())==true)
					{
						params.put("jiyou4", ((PreOnlineProductItem)orderItems.get(i)).getId());
						params.put("jiyou4_num", String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
					}else if("1".equals(((PreOnlineProductItem)orderItems.get(i)).getRise())==true)
					{
						params.put("jiyou1", ((PreOnlineProductItem)orderItems.get(i)).getId());
						params.put("jiyou1_num", String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
					}
				}else
				{
					if("2".equals(((PreOnlineProductItem)orderItems.get(i)).getPtype())==true)
					{
						params.put("jilv", ((PreOnlineProductItem)orderItems.get(i)).getId());
						params.put("jilv_num", String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
					}else if("3".equals(((PreOnlineProductItem)orderItems.get(i)).getPtype())==true)
					{
						params.put("kv", ((PreOnlineProductItem)orderItems.get(i)).getId());
						params.put("kv_num", String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
					}else if("4".equals(((PreOnlineProductItem)orderItems.get(i)).getPtype())==true)
					{
						params.put("kt", ((PreOnlineProductItem)orderItems.get(i)).getId());
						params.put("kt_num", String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
					}else if("5".equals(((PreOnlineProductItem)orderItems.get(i)).getPtype())==true)
					{
						params.put("rl", ((PreOnlineProductItem)orderItems.get(i)).getId());
						params.put("rl_num", String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
					}
				}
			}
			
			if("dd".equals(deliveryType)==true)
			{
				// In-store orders use the visible contact fields and the first service row, which
				// is the labor fee item from loadOrderItems.
				params.put("mobile", phoneText.getText().toString());
				params.put("name", nameText.getText().toString());
				params.put("service_price", ((PreOnlineProductItem)serviceItems.get(0)).getSalesPrice());
				params.put("service", "1");
				params.put("store_id", preStore.getId());
				
				// When the selected city is "上海" the store's province is sent; otherwise the
				// store's city is sent in the province field.
				if("上海".equals(PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Context.MODE_PRIVATE)).get("xzcity"))==true)
				{
					params.put("province", preStore.getProvince());
					params.put("city", preStore.getArea());
					params.put("address", preStore.getAddress());
				}else
				{
					params.put("province", preStore.getCity());
					params.put("city", preStore.getArea());
					params.put("address", preStore.getAddress());
				}
			}else
			{
				// Home delivery takes contact and address from the chosen address, sends fixed
				// ytime and yid values, and drops any store_id left from an earlier in-store
				// attempt.
				params.put("mobile", shsmMobileText.getText().toString());
				params.put("name", shsmNameText.getText().toString());
				params.put("service", "2");
				params.put("ytime", "电商");
				params.put("yid", "-1");
				params.remove("store_id");
				
				params.put("province", selectedAddress.getProvince());
				// City and area are concatenated into one "city" value.
				params.put("city", selectedAddress.getCity()+selectedAddress.getArea());
				params.put("address", selectedAddress.getAddress());
			}	
		}else if("cx".equals(module)==true){
			// Promotion orders list each item under 1-based keys, e.g. two items give detail_count
			// "2" and detail_id1, detail_id2.
			params.put("order_source", "16");
			params.put("limit_buy", (String)cxDetail.get("limit_buy"));
			params.put("meal_id", (String)cxDetail.get("meal_id"));
			
			if("dd".equals(deliveryType)==true)
			{
				params.put("mobile", phoneText.getText().toString());
				params.put("name", nameText.getText().toString());
				params.put("service_price", ((PreOnlineProductItem)serviceItems.get(0)).getSalesPrice());
				params.put("service", "1");
				params.put("store_id", preStore.getId());
				
				if("上海".equals(PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Context.MODE_PRIVATE)).get("xzcity"))==true)
				{
					params.put("province", preStore.getProvince());
					params.put("city", preStore.getArea());
					params.put("address", preStore.getAddress());
				}else
				{
					params.put("province", preStore.getCity());
					params.put("city", preStore.getArea());
					params.put("address", preStore.getAddress());
				}
			}else
			{
				params.put("mobile", shsmMobileText.getText().toString());
				params.put("name", shsmNameText.getText().toString());
				params.put("service", "2");
				params.put("ytime", "电商");
				params.put("yid", "-1");
				params.remove("store_id");
				
				params.put("province", selectedAddress.getProvince());
				params.put("city", selectedAddress.getCity()+selectedAddress.getArea());
				params.put("address", selectedAddress.getAddress());
			}
			
			params.put("detail_count", String.valueOf(orderItems.size()));
			
			for(int i=0;i<orderItems.size();i++)
			{
				params.put("detail_id"+(i+1), ((PreOnlineProductItem)orderItems.get(i)).getId());
				params.put("detail_title"+(i+1), ((PreOnlineProductItem)orderItems.get(i)).getTitle());
				params.put("detail_price"+(i+1), ((PreOnlineProductItem)orderItems.get(i)).getSalesPrice());
				params.put("detail_num"+(i+1), String.valueOf(((PreOnlineProductItem)orderItems.get(i)).getNum()));
			}
		}else if("jy".equals(module)==true){
			// order_source is set only when JyDqActivity.currentCid is "13" or "14"; only the
			// first ordered item is sent, as meal_id with its quantity.
			if("13".equals(JyDqActivity.currentCid)==true)
			{
				params.put("order_source", "13");
			}else if("14".equals(JyDqActivity.currentCid)==true)
			{
				params.put("order_source", "14");
			}
			
			params.put("meal_id", ((PreOnlineProductItem)orderItems.get(0)).getId());
			params.put("num", String.valueOf(((PreOnlineProductItem)orderItems.get(0)).getNum()));
			
			if("dd".equals(deliveryType)==true)
			{
				params.put("mobile", phoneText.getText().toString());
				params.put("name", nameText.getText().toString());
				params.put("service_price", ((PreOnlineProductItem)serviceItems.get(0)).getSalesPrice());
				params.put("service", "1");
				params.put("store_id", preStore.getId());
				
				if("上海".equals(PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Context.MODE_PRIVATE)).get("xzcity"))==true)
				{
					params.put("province", preStore.getProvince());
					params.put("city", preStore.getArea());
					params.put("address", preStore.getAddress());
				}else
				{
					params.put("province", preStore.getCity());
					params.put("city", preStore.getArea());
					params.put("address", preStore.getAddress());
				}
			}else
			{
				params.put("mobile", shsmMobileText.getText().toString());
				params.put("name", shsmNameText.getText().toString());
				params.put("service", "2");
				params.put("ytime", "电商");
				params.put("yid", "-1");
				params.remove("store_id");
				
				params.put("province", selectedAddress.getProvince());
				params.put("city", selectedAddress.getCity()+selectedAddress.getArea());
				params.put("address", selectedAddress.getAddress());
			}
		}
		
		// Submission follows straight after params are filled, on a background thread.
		submitOrder();
	}
	
	
	@Override
	public void onClick(View v) 
	{
		// Each case handles one clickable view from initViews or createDatePicker.
		switch (v.getId())
		{
			case R.id.od_back:
				exitActivity();
				break;
				
			case R.id.sd_gm:
				
				// When the store label shows the no-nearby-store message, in-store purchase is
				// refused with a toast.
				if("dd".equals(deliveryType)==true && "您附近没有尚匠合作门店，您可以选择送货上门方式购买产品!".equals(mdNameText.getText().toString())==true)
				{
					AppUtils.showToast(OrderDetermineActivity.this, "您附近没有尚匠合作门店，您可以选择送货上门方式购买产品!");
					return;
				}
					
				// Checks run in order name, phone, date, time; only the first empty one is
				// reported.
				if("dd".equals(deliveryType)==true)
				{
					if(!"".equals(nameText.getText().toString()))
					{
						if(!"".equals(phoneText.getText().toString()))
						{
							if(!"".equals(rqText.getText().toString()))
							{
								if(!"".equals(sjText.getText().toString()))
								{
									collectOrderParams();
								}else
								{
									AppUtils.showToast(OrderDetermineActivity.this, "请选择预约时间");
								}
							}else
							{
								AppUtils.showToast(OrderDetermineActivity.this, "请选择预约时间");
							}
						}else
						{
							AppUtils.showToast(OrderDetermineActivity.this, "请填写您的手机号码");
						}
					}else
					{
						AppUtils.showToast(OrderDetermineActivity.this, "请填写您的姓名");
					}
				}else if("sm".equals(deliveryType)==true)
				{
					// Home delivery needs name, mobile and address, and the same toast covers all
					// three.
					if(!"".equals(shsmNameText.getText().toString()))
					{
						if(!"".equals(shsmMobileText.getText().toString()))
						{
							if(!"".equals(shsmAddressText.getText().toString()))
							{
								collectOrderParams();
							}else
							{
								AppUtils.showToast(OrderDetermineActivity.this, "请选择您的收货地址");
							}
						}else
						{
							AppUtils.showToast(OrderDetermineActivity.this, "请选择您的收货地址");
						}
					}else
					{
						AppUtils.showToast(OrderDetermineActivity.this, "请选择您的收货地址");
					}
				}
				break;
				
			case R.id.sd_djq:
				// No result is awaited; applyDiscounts reads any chosen coupon from the "txxxyhq"
				// preferences on the next resume.
				Intent intent = new Intent(OrderDetermineActivity.this, TxxxYouhuiquanActivity.class);
				intent.putExtra("activity", "OrderDetermineActivity");
				intent.putExtra("module_id","12");
				intent.putExtra("item_id","1");
				startActivity(intent);
				break;
			case R.id.od_ddaz_grxx: // 到店安装个人信息
				Intent intent1=new Intent(OrderDetermineActivity.this,OdGrxxActivity.class);
				startActivityForResult(intent1,REQUEST_CONTACT);
				break;
			case R.id.od_ddaz: // 到店安装
				// The total is recomputed before the layout switches because the base fee depends
				// on deliveryType.
				deliveryType="dd";
				recomputeTotal(); // 重算总价
				arrowImage.setImageResource(R.drawable.od_z);
				shsmLayout.setVisibility(View.GONE);
				ddazLayout.setVisibility(View.VISIBLE);
				listView2.setVisibility(View.VISIBLE);
				break;
				
			case R.id.od_shsm: // 送货上门
				// Home delivery hides the labor fee list, matching the zero base in
				// recomputeTotal.
				listView2.setVisibility(View.GONE);
				deliveryType="sm";
				recomputeTotal(); // 重算总价
				arrowImage.setImageResource(R.drawable.od_y);
				shsmLayout.setVisibility(View.VISIBLE);
				ddazLayout.setVisibility(View.GONE);
				
				// Looks for a default address only while the user has not picked one; if several
				// are flagged, the last one wins.
				if("1".equals(addressMode))
				{
					if(storeAddresses.size()==0)
					{
						if("".equals(shsmNameText.getText().toString()))
						{
							shsmNameText.setHint("点击选择收货地址");
						}
					}else
					{
						for(Iterator iterator=storeAddresses.iterator();iterator.hasNext();)
						{
							PreMemberAddress addressItem = (PreMemberAddress)iterator.next();
							
							if("1".equals(addressItem.getDefaults()))
							{
								selectedAddress=addressItem;
							}
						}
					}
					
					// Shows nothing if no default address was found and none was chosen earlier.
					if(selectedAddress!=null)
					{
						shsmNameText.setText(selectedAddress.getName());
						shsmMobileText.setText(selectedAddress.getMobile());
						shsmAddressText.setText(selectedAddress.getProvince()+selectedAddress.getCity()+selectedAddress.getArea()+selectedAddress.getAddress());
					}
				}
			
				// Delayed by 200 ms rather than run immediately, so it runs after the visibility
				// changes above.
				Handler handler=new Handler();
				handler.postDelayed(scrollRunnable, 200);
				break;
				
			case R.id.od_ll_md: // 选择配送门店
				// Blocks the store picker under the same no-nearby-store condition as the buy
				// button.
				if("dd".equals(deliveryType)==true && "您附近没有尚匠合作门店，您可以选择送货上门方式购买产品!".equals(mdNameText.getText().toString())==true)
				{
					AppUtils.showToast(OrderDetermineActivity.this, "您附近没有尚匠合作门店，您可以选择送货上门方式购买产品!");
					return;
				}
			
				// The store list reaches StoreListActivity through preferences, while the current
				// store goes as an extra.
				PrefsStore.getInstance().saveList(getSharedPreferences("store", Context.MODE_PRIVATE), storeList, "stores");
				Intent intent2=new Intent(OrderDetermineActivity.this,StoreListActivity.class);
				intent2.putExtra("pre_store", preStore);
				startActivityForResult(intent2,REQUEST_STORE);
				break;
				
			case R.id.od_ll_shsm: // 收货地址
				Intent intent3=new Intent(OrderDetermineActivity.this,ChooseShippingAddressActivity.class);
				startActivityForResult(intent3,REQUEST_ADDRESS);
				break;
				
			case R.id.od_ll_sj1: // 日期布局
				// Hides the keyboard from the od_etet field before showing the picker over the
				// form.
				EditText et = (EditText) findViewById(R.id.od_etet);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
				serviceLayout.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	
	private void exitActivity()
	 {
		 // Finishing goes through AppManager, which also tracks this activity.
		 AppManager.getInstance().finishActivity(this);
	 }
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		  // Back finishes the screen and returns false, so the default back handling does not also
		  // run.
		  if (keyCode == KeyEvent.KEYCODE_BACK)
		  {
			  exitActivity();
			  return false;
		  } else
		  return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Always adds one labor-fee service row (id "-1", price currentStatus, quantity 1), then loads
	 * the ordered items from the preferences file matching the module. An unknown module leaves
	 * orderItems as the empty list from its initializer.
	 */
	private void loadOrderItems()
	{
		PreOnlineProductItem byGhOption=new PreOnlineProductItem();
		byGhOption.setId("-1");
		byGhOption.setName("保养工时费");
		
		byGhOption.setSalesPrice(MyApplication.currentStatus);
		
		byGhOption.setNum(1);
		serviceItems.add(byGhOption);
		
		// 保养订单
		if("by".equals(module)==true)
		{
			byModuleFlag=1;
			orderItems=PrefsStore.getInstance().readList(getSharedPreferences("by", Context.MODE_PRIVATE), "byArrayList");
		}else if("cx".equals(module)==true) // 促销订单
		{
			cxDetail=PrefsStore.getInstance().readMap(getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE));
			orderItems=PrefsStore.getInstance().readList(getSharedPreferences("cx", Context.MODE_PRIVATE), "cxArrayList");
		}else if("jy".equals(module)==true)
		{
			orderItems=PrefsStore.getInstance().readList(getSharedPreferences("jy", Context.MODE_PRIVATE), "jyArrayList");
		}
	}
	
	private void requestStoreList()
	{
		Map param=new HashMap();
		// The city id of the selected city comes from the "homedw" preferences.
		param.put("cid", (String)PrefsStore.getInstance().readMap(getSharedPreferences("homedw", Context.MODE_PRIVATE)).get("xzcity_id"));

		// Store results arrive outside this method, through StoreLoadThread.
		new StoreLoadThread(OrderDetermineActivity.this, param).start(); // 请求门店接口
	}
	
	
	/**
	 * Requests high-accuracy fixes every 1000 ms and reports them to onLocationChanged.
	 */
	private void startLocation()
	{
		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		
		// 设置定位间隔时间(毫秒)
		locationOption.setInterval(1000);
		
		// 设置定位监听
		locationClient.setLocationListener(this);
		
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		
		// 启动定位
		locationClient.startLocation();
	}


	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
		// Failed fixes are ignored, so polling continues every 1000 ms until one succeeds.
		if (amapLocation != null && amapLocation.getErrorCode() == 0)
		{
			longitude=amapLocation.getLongitude();
			latitude=amapLocation.getLatitude();
			
			// Location stops after the first successful fix, so the store list is requested once per
			// startLocation.
			locationClient.stopLocation();
			
			Log.i(TAG+"-定位到的经度~纬度", latitude+"~"+longitude);
			
			requestStoreList(); // 请求门店列表
		}
	}
	
	
	@Override
	protected void onDestroy()
	{
		// The client is stopped and destroyed here and the fields nulled so it is not used after
		// the activity ends.
		super.onDestroy();
		// 销毁定位
		if (null != locationClient)
		{
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
	
	
	View pickerView; // 日期选择视图
	/**
	 * Upper bound of the year wheel, which runs from startYear to this value.
	 */
	private int maxYear=2065; // 微调器最大年份
	
	Handler storeHandler = new TimeSlotHandler(this);
	
	
	/**
	 * Defaults the appointment to the network date plus three days and builds year, month and day
	 * wheels. java.util.Date gives years minus 1900 and 0-based months, hence the +1900 and +1
	 * below.
	 */
	private View createDatePicker()
	{
		// 获取当前时间,加三天
		Date date = AppUtils.getNetworkTime();
		startYear=date.getYear()+1900;
		selectedYear=date.getYear()+1900;
		selectedMonth=date.getMonth()+1;
		// The day may go past the month's end, e.g. the 30th becomes 33; the month rollover below
		// handles this.
		selectedDay=date.getDate()+3;
		
		// 微调器视图
		pickerView=inflater.inflate(R.layout.wheelview, null); 
		int currentYear=selectedYear;
		int currentMonth=selectedMonth;
		int currentDay=selectedDay;
		
		dateLayout=(LinearLayout) pickerView.findViewById(R.id.wv_riqi);
		timeLayout=(LinearLayout) pickerView.findViewById(R.id.wv_shijian);
		
		// 年
		yearWheel=(WheelView) pickerView.findViewById(R.id.wv_year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(OrderDetermineActivity.this,startYear,maxYear);
		numericWheelAdapter1.setLabel("年");
		yearWheel.setAdapter(numericWheelAdapter1);
        // Cyclic wheels wrap from the last value back to the first.
        yearWheel.setCyclic(true);
        // wheelListener is a field initializer further down; it runs when the object is
        // constructed, so it is set before onCreate calls this.
        yearWheel.addScrollingListener(wheelListener);
        
        // 月
        monthWheel=(WheelView) pickerView.findViewById(R.id.wv_month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(OrderDetermineActivity.this,1,12,"%02d");
        numericWheelAdapter2.setLabel("月");
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(wheelListener);
        
        // 日
        dayWheel=(WheelView) pickerView.findViewById(R.id.wv_day);
        // Builds the day adapter for the starting month; dayWheel must be assigned first.
        updateDayWheel(currentYear,currentMonth);
        dayWheel.setCyclic(true);
        
        // 确定与返回
        confirmDateText=(TextView) pickerView.findViewById(R.id.wv_qd1);
        confirmTimeText=(TextView) pickerView.findViewById(R.id.wv_qd2);
        wheelTitleText=(TextView) pickerView.findViewById(R.id.wv_title);
        dateBackLayout=(LinearLayout) pickerView.findViewById(R.id.wv_back1);
        timeBackLayout=(LinearLayout) pickerView.findViewById(R.id.wv_back2);
        // The date confirm button, back buttons and time wheel views are wired here;
        // confirmTimeText gets no listener in this method.
        confirmDateText.setOnClickListener(new DateSelectListener(this));
        dateBackLayout.setOnClickListener(new HideWheelListener(this));
        timeBackLayout.setOnClickListener(new ResetDateListener(this));
        
        // 可见条目数
        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        
        // Index 0 is startYear, so this selects the current year.
        yearWheel.setCurrentItem(currentYear-startYear);
        dayWheel.setCurrentItem(currentDay-1);
        
        // When the day passed the month's end, the month moves on one: 30 January gives 33, 32 >=
        // 31, and month index 1 (February). In December 12 % 12 = 0 selects January and 12 / 12 =
        // 1 moves the year one on.
        if((currentDay-1)>=daysInMonth(selectedYear,selectedMonth))
        {
        	monthWheel.setCurrentItem(currentMonth%12);
        	yearWheel.setCurrentItem(currentYear-startYear+currentMonth/12);
        }else
        {
        	monthWheel.setCurrentItem(currentMonth-1);
        }
        
        return pickerView; // 返回页面
	}
	
	OnWheelScrollListener wheelListener=new DetermineDateWheelListener(this);
	
	// 返回某年某月的天数
	private int daysInMonth(int year,int month)
	{
		// A year divisible by 4 counts as a leap year, e.g. 2024 gives February 29 days; an
		// out-of-range month returns 30.
		int days=0;
		int type=0;
		
		switch(year%4)
		{
			case 0:
				type=1;
				break;
			default:
				type=0;
				break;
		}
		
		switch(month)
		{
			case 1:
				days=31;
				break;
			case 2:
				days=type==1 ? 29:28;
				break;
			case 3:
				days=31;
				break;
			case 4:
				days=30;
				break;
			case 5:
				days=31;
				break;
			case 6:
				days=30;
				break;
			case 7:
				days=31;
				break;
			case 8:
				days=31;
				break;
			case 9:
				days=30;
				break;
			case 10:
				days=31;
				break;
			case 11:
				days=30;
				break;
			case 12:
				days=31;
				break;
			default:
				days=30;
				break;
		}
		
		return days;
	}
	
	
	final void updateDayWheel(int year,int month)
	{
		// Rebuilds the day wheel as 1..days for the given month and year.
		int days=daysInMonth(year,month);
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(OrderDetermineActivity.this,1,days,"%02d");
		numericWheelAdapter3.setLabel("日");
		dayWheel.setAdapter(numericWheelAdapter3);
		// Keeps the selected day within the new month, e.g. day 31 (index 30) moved to April
		// becomes index 29, the 30th.
		if(dayWheel.getCurrentItem()>=days)
		{
			dayWheel.setCurrentItem(days-1);
		}
	}
	
	
	// 门店按距离升序
	class StoreComparator implements Comparator
	{
		/**
		 * Compares two StoreInfo objects by getDistance for sorting stores nearest first.
		 */
		public int compare(Object obj1, Object obj2)
		{
			StoreInfo distance1=(StoreInfo)obj1;
			StoreInfo distance2=(StoreInfo)obj2;
			// Stores are ordered by ascending distance. Equal distances return 0.
			return distance1.getDistance()>distance2.getDistance() ? 1 : (distance1.getDistance()<distance2.getDistance() ? -1 : 0);
		}

	}
}

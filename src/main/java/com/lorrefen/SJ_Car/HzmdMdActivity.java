/*
 * Shows one store's details for a chosen service item. On creation it reads the store fields from
 * the "md" preferences into the header views, star score, logo and office hours. It then starts a
 * background LoadStoreDetailTask whose request parameters depend on relate_model. The store
 * address is geocoded asynchronously with AMap, and the first match's coordinates are kept in
 * latLonPoint. Two tab buttons switch between a StoreFragment and a ReviewFragment that share one
 * container and are hidden rather than replaced. Price callbacks keep running totals, and two save
 * methods copy the current selection plus car details from "chexing" into preference files.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import adapter.SubItemAdapter;
import fragments.ReviewFragment;
import fragments.StoreFragment;
import app.image.ImageLoaderHelper;
import app.init.HttpClientHelper;
import prefs.CarInfoReader;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HzmdMdActivity extends Activity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
	private LinearLayout backLayout;
	private TextView serviceText;
	private ImageView logoImage;
	private TextView officeHoursText;
	private TextView addressText;
	private LinearLayout mapLayout;
	private TextView callText;
	private ImageView callImage;
	private Button reviewTabButton;
	TextView itemText;
	LinearLayout emptyLayout;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private TextView itemNameText;
	private TextView scoreText;
	ListView subItemList;
	private TextView storeNameText;
	private TextView carText;
	LinearLayout contentLayout;
	LinearLayout serviceListLayout;
	LinearLayout errorLayout;
	Spinner itemSpinner;
	Button plusButton;
	Button minusButton;
	Button numButton;
	private Button serviceTabButton;
	private Button bookButton;
	TextView priceText;
	LinearLayout bookLayout;
	private String storeId;
	private String imageUrl;
	String mobile;
	private String officeHours;
	private double totalScore;
	private ImageLoaderHelper imageLoader;
	private MapView mapView;// 地图控件
	private AMap aMap;
	private Marker marker;
	private GeocodeSearch geocodeSearch;
	LatLonPoint latLonPoint;
	String storeAddress;
	String itemId;
	HttpClientHelper storeRequest;
	SubItemAdapter subItemAdapter;
	ArrayList entries;
	String byId;
	ArrayList items;
	/**
	 * Running total: onPriceUpdate adds to it and setPriceSum overwrites it.
	 */
	double priceSum;
	int controlNum;
	double price;
	private int categoryId;
	/**
	 * Read from the "md" preferences by loadStoreInfo; a value of 1 makes the activity load by
	 * category and car model instead of by store id.
	 */
	int relateModel;
	double amount;
	ArrayList pendingList;
	Handler handler = new ShopHandler(this);
	private StoreFragment storeFragment;
	private ReviewFragment reviewFragment;
	private FragmentManager fragmentManager;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hzmd_md);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		mapView = (MapView) findViewById(R.id.map);
		// The map stays hidden, but it must still be created, because bindViews takes the AMap,
		// the marker and the geocoder from it.
		mapView.setVisibility(View.GONE);
		// Each later lifecycle callback (resume, pause, save state, destroy) is forwarded to the
		// map view in the same way.
		mapView.onCreate(savedInstanceState);// 此方法必须重写

		LoadingDialogManager.getInstance().init(this);
		// Must run before loadStoreInfo, which writes into the views bound here. It also creates
		// geocodeSearch, which geocodeAddress needs below.
		bindViews();
		setupCarTitle();
		imageLoader = ImageLoaderHelper.getInstance(3, ImageLoaderHelper.QueueMode.LIFO);
		loadStoreInfo();
		// relateModel was just set by loadStoreInfo, so this branch depends on that call coming
		// first.
		if(relateModel==1) {
			loadModels();
		} else {
			loadStoreDetail();
		}
		// storeAddress also comes from loadStoreInfo. The coordinates arrive later in
		// onGeocodeSearched, not as a return value.
		geocodeAddress(storeAddress);
		fragmentManager = getFragmentManager();
		// Adds the StoreFragment on first use. The tab buttons keep their layout styling because
		// onClick is not called here.
		showFragment(0);
		
		// Values left in the hzmdtijiao file by an earlier visit are wiped on every creation.
		// commit writes them out synchronously.
		SharedPreferences prefs = getSharedPreferences("hzmdtijiao",MODE_PRIVATE);
		prefs.edit().clear().commit();
	}
	
	/**
	 * The query city is fixed, so every address is searched within that one city. An empty
	 * address, the default when store_dz is missing, is still sent.
	 */
	public void geocodeAddress(String address) {
		/**
		 * 第一个参数表示地址，第二个参数表示查询城市
		 */
		GeocodeQuery query = new GeocodeQuery(address,"上海");
		geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		if (rCode == 0) {
			// Only the first match is used. On a failure code or an empty list, latLonPoint keeps
			// its previous value, which is null before any success.
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList()
						.get(0);
				latLonPoint = address.getLatLonPoint();
			}
		} else if (rCode == 27) {
			AppUtils.showToast(this, "搜索失败,请检查网络连接！");// 网络错误
		} else if (rCode == 32) {
			AppUtils.showToast(this, "key验证无效！");// key错误
		} else {
			AppUtils.showToast(this, "未知错误，请稍后重试!错误码为" + rCode);// 其他错误
		}
	}
	/**
	 * Rebinds views and rereads the preferences, so changes made on other screens, such as a new
	 * car, appear on return. bindViews skips map setup because aMap is already set. The address is
	 * not geocoded again.
	 */
	@Override
	protected void onRestart() {
		bindViews();
		setupCarTitle();

		loadStoreInfo();
		if(relateModel==1) {
			loadModels();
		} else {
			loadStoreDetail();			
		}
		fragmentManager = getFragmentManager();
		// Both fragment fields are already set by this point, so this only restores the service
		// tab styling and shows the existing store fragment. Nothing is added a second time.
		onClick(serviceTabButton);
		super.onRestart();
	}

	/**
	 * Shows the content layout and requests by category plus the car model id stored under
	 * xinghao_lyid, which defaults to "0" when no car was chosen.
	 */
	private void loadModels() {
		contentLayout.setVisibility(View.VISIBLE);
		SharedPreferences prefs = getSharedPreferences("chexing",
				MODE_PRIVATE);
		String lyid = prefs.getString("xinghao_lyid", "0");

		storeRequest = new HttpClientHelper();
		Map<String, String> params = new HashMap<String, String>();
		// The int category becomes a string parameter; it is "0" when the preference was missing.
		params.put("category_id", categoryId + "");
		params.put("lyid", lyid);
		LoadStoreDetailTask task = new LoadStoreDetailTask(this, params);
		task.start();
	}

	 /**
	  * Fills fields and views from the "md" file that the previous screen wrote; missing string
	  * keys default to "", except item_id, which defaults to "0".
	  */
	 private void loadStoreInfo() {
		 SharedPreferences prefs = getSharedPreferences("md",MODE_PRIVATE);
		 relateModel = prefs.getInt("relate_model", 0);
		 categoryId = prefs.getInt("category_id", 0);
		 controlNum = prefs.getInt("control_num", 0);
		 storeNameText.setText(prefs.getString("store_name", ""));
		 // Both title views show the store name; the item name goes to itemText below.
		 itemNameText.setText(prefs.getString("store_name", ""));
		 itemText.setText(prefs.getString("item_name", ""));
		 storeId = prefs.getString("store_id", "");
		 storeAddress = prefs.getString("store_dz", "");
		 addressText.setText(storeAddress);
		 itemId = prefs.getString("item_id", "0");
		 mobile = prefs.getString("mobile", "");
		 imageUrl = prefs.getString("image", "");
		 officeHours = prefs.getString("office_hours", "");
		 String score = prefs.getString("total_score", "0.0");
		 // An empty stored score is treated as "0.0". For example, "4.3" parses to 4.3, which
		 // shows four stars. Text that is not a number makes Double.valueOf throw
		 // NumberFormatException.
		 totalScore = Double.valueOf("".equals(score) || score == null ? "0.0" : score);
		 showScore(totalScore);
		 officeHoursText.setText(officeHours);
		 // Both the call icon and the call text use a CallClickListener built from this activity.
		 callImage.setOnClickListener(new CallClickListener(this));
		 // A stored image path is appended to a fixed host and loaded into the logo; with no path,
		 // the bundled icon drawable is shown.
		 if (!"".equals(imageUrl) && imageUrl != null) {
		 imageLoader.displayImage("http://www.carshop.example" + imageUrl, logoImage,
		 true, this, "0");
		 } else {
		 logoImage.setBackgroundResource(R.drawable.icon);
		 }
	 }

	/**
	 * Each whole point fills one star. A remaining half or more fills the next star, and a smaller
	 * remainder shows star_null on the next star. For example, 3.7 shows four stars with the fifth
	 * hidden, and 3.2 shows three stars with star_null on the fourth. Backgrounds are cleared
	 * and all stars made visible first. A negative score matches no branch and keeps only that
	 * clearing.
	 */
	private void showScore(double score) {
		// The reset matters because onRestart calls this again: without it, stars hidden for an
		// earlier low score would stay hidden after the score rises.
		star1.setBackgroundResource(0);
		star2.setBackgroundResource(0);
		star3.setBackgroundResource(0);
		star4.setBackgroundResource(0);
		star5.setBackgroundResource(0);
		star1.setVisibility(View.VISIBLE);
		star2.setVisibility(View.VISIBLE);
		star3.setVisibility(View.VISIBLE);
		star4.setVisibility(View.VISIBLE);
		star5.setVisibility(View.VISIBLE);

		if (score >= 4.5) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setBackgroundResource(R.drawable.star);
			star4.setBackgroundResource(R.drawable.star);
			star5.setBackgroundResource(R.drawable.star);
		} else if (score >= 4.0 && score < 4.5) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setBackgroundResource(R.drawable.star);
			star4.setBackgroundResource(R.drawable.star);
			star5.setBackgroundResource(R.drawable.star_null);
		} else if (score >= 3.5 && score < 4.0) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setBackgroundResource(R.drawable.star);
			star4.setBackgroundResource(R.drawable.star);
			star5.setVisibility(View.INVISIBLE);
		} else if (score >= 3.0 && score < 3.5) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setBackgroundResource(R.drawable.star);
			star4.setBackgroundResource(R.drawable.star_null);
			star5.setVisibility(View.INVISIBLE);
		} else if (score >= 2.5 && score < 3.0) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setBackgroundResource(R.drawable.star);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		} else if (score >= 2.0 && score < 2.5) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setBackgroundResource(R.drawable.star_null);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		} else if (score >= 1.5 && score < 2.0) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star);
			star3.setVisibility(View.INVISIBLE);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		} else if (score >= 1.0 && score < 1.5) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setBackgroundResource(R.drawable.star_null);
			star3.setVisibility(View.INVISIBLE);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		} else if (score >= 0.5 && score < 1.0) {
			star1.setBackgroundResource(R.drawable.star);
			star2.setVisibility(View.INVISIBLE);
			star3.setVisibility(View.INVISIBLE);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		} else if (score > 0.0 && score < 0.5) {
			star1.setBackgroundResource(R.drawable.star_null);
			star2.setVisibility(View.INVISIBLE);
			star3.setVisibility(View.INVISIBLE);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		} else if (score == 0.0) {
			star1.setVisibility(View.INVISIBLE);
			star2.setVisibility(View.INVISIBLE);
			star3.setVisibility(View.INVISIBLE);
			star4.setVisibility(View.INVISIBLE);
			star5.setVisibility(View.INVISIBLE);
		}
		// The raw double is shown, so 3.7 appears as "3.7" and a missing score as "0.0".
		scoreText.setText(score + "");
	}

	/**
	 * Hides the content layout that loadModels shows, and requests by store id alone; an empty id
	 * is sent when store_id was missing.
	 */
	private void loadStoreDetail() {
		contentLayout.setVisibility(View.GONE);

		storeRequest = new HttpClientHelper();
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", storeId);
		LoadStoreDetailTask task = new LoadStoreDetailTask(this, params);
		task.start();
	}

	/**
	 * Parses the new price, remembers byId and adds the price to the running total. For example, a
	 * total of 100 followed by sumPrice "30" gives 130. A non-numeric sumPrice throws before any
	 * field changes.
	 */
	public final void onPriceUpdate(int totalAmount, String sumPrice, String byId) {
		price = Double.valueOf(sumPrice);
		this.byId = byId;
		priceSum += price;
	}

	/**
	 * Replaces the running total rather than adding to it: after 130, setPriceSum("50") leaves 50.
	 */
	public final void setPriceSum(String sumPrice) {
		priceSum = Double.valueOf(sumPrice);
	}

	/**
	 * Writes the full booking to "hzmd1". The car text joins brand, series and model with single
	 * spaces, so missing parts leave empty slots. Quantity and price are taken as the text shown
	 * in numButton and priceText.
	 */
	final void saveBookingPrefs() {
		SharedPreferences car = getSharedPreferences("chexing",
				MODE_PRIVATE);
		SharedPreferences.Editor date = getSharedPreferences("hzmd1",
				MODE_PRIVATE).edit();
		date.putString("model_id", car.getString("xinghao_id", ""));
		date.putString("car", car.getString("pinpai_name", "") + " "
				+ car.getString("xilie_name", "") + " "
				+ car.getString("xinghao_name", ""));
		date.putString("store_id", storeId);
		date.putString("store_item_id", itemId);
		date.putString("by_num", numButton.getText() + "");
		date.putString("by_id", byId);
		date.putString("prices", priceText.getText() + "");
		date.commit();
	}

	/**
	 * Same as saveBookingPrefs, but it writes to "hzmd" and leaves out quantity and by_id.
	 */
	final void saveCartPrefs() {
		SharedPreferences car = getSharedPreferences("chexing",
				MODE_PRIVATE);
		SharedPreferences.Editor date = getSharedPreferences("hzmd",
				MODE_PRIVATE).edit();
		date.putString("prices", priceText.getText() + "");
		date.putString("model_id", car.getString("xinghao_id", ""));
		date.putString("car", car.getString("pinpai_name", "") + " "
				+ car.getString("xilie_name", "") + " "
				+ car.getString("xinghao_name", ""));
		date.putString("store_id", storeId);
		date.putString("store_item_id", itemId);
		date.commit();
	}

	/**
	 * Looks up every view again on each call (create and restart) and reattaches all listeners.
	 */
	private void bindViews() {
		serviceListLayout = (LinearLayout) findViewById(R.id.hzmdmd_loading1);
		errorLayout = (LinearLayout) findViewById(R.id.hzmdmd_loading2);

		// The map, marker and geocoder are created only once; the null check keeps onRestart from
		// adding a second marker. The marker gets no position here.
		if (aMap == null) {
			aMap = mapView.getMap();
			marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
					BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
		}
		itemSpinner = (Spinner) findViewById(R.id.sp_hzmd_item);
		bookButton = (Button) findViewById(R.id.bt_hzmd_md_yuyue);
		minusButton = (Button) findViewById(R.id.bt_hzmd_jian1);
		plusButton = (Button) findViewById(R.id.bt_hzmd_jia1);
		numButton = (Button) findViewById(R.id.bt_hzmd_num1);
		bookLayout = (LinearLayout) findViewById(R.id.ll_hzmd_md_y);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_md_zw);
		mapLayout = (LinearLayout) findViewById(R.id.ll_hzmd_md_map);
		contentLayout = (LinearLayout) findViewById(R.id.ll_hzmd_md);
		reviewTabButton = (Button) findViewById(R.id.bt_hzmd_md_mdpj);
		serviceTabButton = (Button) findViewById(R.id.bt_hzmd_md_qtfw);
		serviceTabButton.setOnClickListener(this);
		reviewTabButton.setOnClickListener(this);
		logoImage = (ImageView) findViewById(R.id.iv_hzmd_md_logo);
		star1 = (ImageView) findViewById(R.id.iv_hzmd_md_pj1);
		star2 = (ImageView) findViewById(R.id.iv_hzmd_md_pj2);
		star3 = (ImageView) findViewById(R.id.iv_hzmd_md_pj3);
		star4 = (ImageView) findViewById(R.id.iv_hzmd_md_pj4);
		star5 = (ImageView) findViewById(R.id.iv_hzmd_md_pj5);
		itemNameText = (TextView) findViewById(R.id.tv_hzmd_md_itemname);
		scoreText = (TextView) findViewById(R.id.tv_hzmd_md_pj);
		officeHoursText = (TextView) findViewById(R.id.tv_hzmd_md_yesj);
		callImage = (ImageView) findViewById(R.id.iv_hzmd_md_call);
		subItemList = (ListView) findViewById(R.id.hzmd_md_zi_ListView);
		addressText = (TextView) findViewById(R.id.tv_hzmd_md_dz);
		itemText = (TextView) findViewById(R.id.tv_hzmd_md_item);
		priceText = (TextView) findViewById(R.id.tv_hzmd_md_zj);
		carText = (TextView) findViewById(R.id.tv_hzmd_md_chexing);
		backLayout = (LinearLayout) findViewById(R.id.ll_hzmd_md_back);
		storeNameText = (TextView) findViewById(R.id.tv_hzmd_md_mdname);
		callText = (TextView) findViewById(R.id.tv_hzmd_md_call);
		serviceText = (TextView) findViewById(R.id.tv_hzmd_md_ggcx);

		backLayout.setOnClickListener(new HzmdMdBackClickListener(this));
		callText.setOnClickListener(new CallClickListener(this));
		serviceText.setOnClickListener(new ServiceClickListener(this));
		mapLayout.setOnClickListener(new MapClickListener(this));
		bookButton.setOnClickListener(new BookClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens HzmdLbActivity instead of the default back handling, and the event is
		// not passed to super; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 监控/拦截/屏蔽返回键
			startActivity(new Intent(HzmdMdActivity.this, HzmdLbActivity.class));
			return false;
		} else {
			// 继续执行父类其他点击事件
			return super.onKeyDown(keyCode, event);
		}
	}

	private void setupCarTitle() {
		CarInfoReader reader = new CarInfoReader(this);
		Map<String, String> car = reader.readCarInfo();
		// Only brand and model name are shown, cut with an ellipsis so the title stays on one
		// line.
		carText.setText(car.get("pinpai_name") + " " + car.get("xinghao_name"));
		carText.setSingleLine(true);
		carText.setEllipsize(TextUtils.TruncateAt.END);
		carText.setOnClickListener(new CarTitleClickListener(this, reader));
	}

	/**
	 * Hides both fragments, then adds the requested one on first use or shows the existing one,
	 * all in one transaction. Index 0 means the store tab; any other value means reviews. Each
	 * fragment is added only once, so it keeps its state across tab switches.
	 */
	private void showFragment(int index) {
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		this.hideFragments(transaction);

		switch (index) {
		case 0:
			if (storeFragment == null) {
				storeFragment = new StoreFragment();
				transaction.add(R.id.hzmd_md,
						storeFragment);
			} else {
				transaction.show(storeFragment);
			}
			break;

		default:
			if (reviewFragment == null) {
				reviewFragment = new ReviewFragment();
				transaction.add(R.id.hzmd_md, reviewFragment);
			} else {
				transaction.show(reviewFragment);
			}
			break;
		}
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (storeFragment != null)
			transaction.hide(storeFragment);
		if (reviewFragment != null)
			transaction.hide(reviewFragment);
	}
	@Override
	public void onClick(View view) {
		// Each tab swaps hover and link backgrounds and red and black text between the two
		// buttons, then shows its fragment.
		switch (view.getId()) {

		case R.id.bt_hzmd_md_qtfw:
			serviceTabButton.setBackgroundResource(R.drawable.by_hover);
			serviceTabButton.setTextColor(getResources().getColor(R.color.red));
			reviewTabButton.setBackgroundResource(R.drawable.by_link);
			reviewTabButton.setTextColor(getResources().getColor(
					R.color.black));

			showFragment(0);
			break;
		case R.id.bt_hzmd_md_mdpj:
			serviceTabButton.setBackgroundResource(R.drawable.by_link);
			serviceTabButton
					.setTextColor(getResources().getColor(R.color.black));
			reviewTabButton.setBackgroundResource(R.drawable.by_hover);
			reviewTabButton.setTextColor(getResources().getColor(R.color.red));
			showFragment(1);
			break;

		default:
			break;
		}

	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The map view is resumed after the activity, as its lifecycle requires.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Required by the listener interface; no reverse-geocode query is made in this class, so
	 * nothing is handled here.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
		
	}
}

/*
 * Drives the app's home screen. onCreate binds every view, scales the banner and fourth-row images
 * to the screen width, wipes several preference files, resolves the selected city from the
 * "homedw" preferences and then starts one background thread per content block. The "homedw" file
 * is the shared state: num counts the stored cities, cityN and city_idN hold each one, and xzcity
 * and xzcity_id hold the current choice that loadServices and loadCarDeals send as city_id. Clicks
 * on content tiles resolve to a type code and id, which navigateByType maps to a target activity.
 * The back key needs two presses within two seconds to leave the app.
 */
package com.lorrefen.SJ_Car;

import app.model.CartOrderGoods;
import app.model.TokenRecord;
import app.model.WebNotice;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.common.AppUtils;
import adapter.HorizontalImageAdapter;
import adapter.MenuItemAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.NoticeDialog;
import com.lorrefen.SJ_Car.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 应用首页
 */
public class HomePageActivity extends Activity implements View.OnClickListener {
	
	//标题布局
	LinearLayout topBar;
	
	//第二行
	LinearLayout llRow2Item3;TextView tvRow2Item3;ImageView ivRow2Item3;
	LinearLayout llRow2Item4;TextView tvRow2Item4;ImageView ivRow2Item4;
	LinearLayout llRow2Item5;TextView tvRow2Item5;ImageView ivRow2Item5;
	
	LinearLayout llRow2Item6;TextView tvRow2Item6;ImageView ivRow2Item6;
	LinearLayout llRow2Item7;TextView tvRow2Item7;ImageView ivRow2Item7;
	LinearLayout llRow2Item8;TextView tvRow2Item8;ImageView ivRow2Item8;
	
	//第三行
	TextView tvRow3Title;
	HorizontalListView hlvRow3;
	//第四行
	TextView tvRow4Title;
	LinearLayout llRow4Item1;private ImageView ivRow4Item1;
	LinearLayout llRow4Item2;private ImageView ivRow4Item2;
	LinearLayout llRow4Item3;private ImageView ivRow4Item3;
	LinearLayout llRow4Item4;private ImageView ivRow4Item4;
	LinearLayout llRow4Item5;private ImageView ivRow4Item5;
	
	//第五行
	TextView tvRow5Title;
	GridView gvRow5;
	
	
	// 轮播图布局
	ViewPager bannerPager;

	
	ArrayList bannerItems;
	/**
	 * topEntries and rowEntries are untyped lists whose elements onClick casts to CartOrderGoods;
	 * onClick reads indexes up to 1 and 7 respectively.
	 */
	ArrayList topEntries;
	ArrayList rowEntries;
	ArrayList featuredItems;
	ArrayList sectionItems;
	ArrayList shortcutItems;
	ArrayList menuItems;

	// 线程控制
	WebNotice entryLoader;
	/**
	 * Both are built during construction with this activity passed in, before onCreate has run.
	 */
	Runnable autoScrollTask = new ScrollToTopRunnable(this);
	Handler messageHandler = new HomePageHandler(this);
	Timer autoScrollTimer;

	PopupWindow popupWindow;
	ListView cityListView;
	MenuItemAdapter listAdapter;
	/**
	 * Holds the TokenRecord entries built by loadCityList, with the current selection first when
	 * there is one.
	 */
	List cityList;

	HttpClientHelper httpHelper;
	ArrayList extraItems;
	HorizontalImageAdapter pagerAdapter;

	// 定位
	Button locateButton;
	View placeholderView;
	/**
	 * Handle to the "homedw" file that stores the city list and the selection; it is assigned in
	 * onCreate right after bindViews.
	 */
	SharedPreferences prefs;

	// 窗口滚动控制
	ScrollView scrollView;

	private RelativeLayout callPhoneLayout; // 拨打热线按钮控件

	LinearLayout llRow1Item1;ImageView ivRow1Item1;TextView tvRow1Item1a;TextView tvRow1Item1b;
	LinearLayout llRow1Item2;ImageView ivRow1Item2;TextView tvRow1Item2a;TextView tvRow1Item2b;
	
	//第二行
	LinearLayout llRow2Item1;ImageView ivRow2Item1;TextView tvRow2Item1;LinearLayout llRow2Item2;ImageView ivRow2Item2;TextView tvRow2Item2;

	
	/**
	 * onCreate() 响应Activity创建事件的回调函数 作用：1.控件绑定 2.清空缓存 3.启动各数据加载线程
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		// Registers this activity with the AppManager singleton, the same manager whose exitApp
		// the double back press calls.
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);

		// bindViews must run before any preference-driven step, because checkCityAvailability and
		// loadCityList write into locateButton.
		bindViews();
		prefs = getSharedPreferences("homedw", Activity.MODE_PRIVATE);

		// 如果已登录
		if (MyApplication.isLoggedIn) {
			// Reads username from the "grzx" preference map and hands it to AppUtils.sendPhone;
			// the cast assumes that value is a String or null.
			AppUtils.sendPhone(this, (String)PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE)).get("username"));
		}

		// Clears nine preference files on every creation; "homedw" is not among them, so the
		// stored cities and the current selection survive restarts.
		clearCachedPrefs();

		httpHelper = new HttpClientHelper();
		// 提取程序启动次数
		SharedPreferences sharedPreferences = getSharedPreferences("gg", Context.MODE_PRIVATE);
		// Launch counter: a missing key reads as 1, so the block below runs when nothing has been
		// stored yet. Example: the first launch reads 1, runs the city check and loadMenu, and
		// saves 2; the next launch reads 2 and skips them.
		int i = sharedPreferences.getInt("i", 1);

		if (i == 1) {

			// 定位
			int size1 = Integer.parseInt(getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("num", "0"));
			if (size1 > 0) {
				checkCityAvailability();
			}

			loadMenu();
		}

		// Runs after checkCityAvailability, so its own write of xzcity and xzcity_id comes last.
		// It also runs before loadServices and loadCarDeals, which read xzcity_id when building
		// their request maps.
		loadCityList();
		loadNotices();
		loadCarDeals();
		loadRecommendations();
		loadServices();
		loadBanners();
		
		// 启动次数加一
		i++;
		// commit writes synchronously, so the incremented counter is on disk before onCreate
		// returns.
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt("i", i);
		edit.commit();
	}

	private void loadBanners() {
		new AdvertImageThread(this).start();
	}

	private void loadNotices() {
		new WebNoticeThread(this).start();
	}

	private void loadRecommendations() {
		new HomeModuleThread(this).start();
	}
	
	private void loadServices() {
		// cid "14" selects this block; city_id falls back to "1" only when xzcity_id is absent,
		// not when it holds an empty string.
		Map map = new HashMap<String, String>();
		map.put("cid", "14");
		map.put("city_id", prefs.getString("xzcity_id", "1"));

		new HomeMealListThread(this, map).start();
	}
	
	private void loadMenu() {
		new ServicePriceThread(this).start();
	}

	private void loadCarDeals() {
		// Same request shape as loadServices, but with cid "16"; the map goes to MealFetchThread
		// as built here.
		Map map = new HashMap<String, String>();
		map.put("cid", "16");
		map.put("city_id", prefs.getString("xzcity_id", "1"));

		new MealFetchThread(this, map).start();
	}

	// 绑定首页组件的方法
	private void bindViews() {

		this.scrollView = (ScrollView) findViewById(R.id.hp_scrollView);

		this.callPhoneLayout = (RelativeLayout) findViewById(R.id.call_phone);
		// Here only the hotline view gets this activity as its click listener; onClick's other
		// cases are reached only from views whose listener is set to this activity.
		this.callPhoneLayout.setOnClickListener(this);

		// 首页顶部按钮
		topBar = (LinearLayout) this.findViewById(R.id.ll_home_top);
		locateButton = (Button) findViewById(R.id.tv_main_dingwei);
		// locateClickListener is a field initialised at construction, so it is already non-null
		// here even though it is declared further down.
		locateButton.setOnClickListener(locateClickListener); // 点击事件

		// 第一行
		//左侧
		llRow1Item1 = (LinearLayout) this.findViewById(R.id.hp_1_1_ll);
		ivRow1Item1 = (ImageView) this.findViewById(R.id.hp_1_1_iv);
		tvRow1Item1a = (TextView) this.findViewById(R.id.hp_1_1_tv_1);
		tvRow1Item1b = (TextView) this.findViewById(R.id.hp_1_1_tv_2);
		//右侧
		llRow1Item2 = (LinearLayout) this.findViewById(R.id.hp_1_2_ll);
		ivRow1Item2 = (ImageView) this.findViewById(R.id.hp_1_2_iv);
		tvRow1Item2a = (TextView) this.findViewById(R.id.hp_1_2_tv_1);
		tvRow1Item2b = (TextView) this.findViewById(R.id.hp_1_2_tv_2);

		//第二行
		llRow2Item1 = (LinearLayout) this.findViewById(R.id.hp_2_1_ll);
		ivRow2Item1 = (ImageView) this.findViewById(R.id.hp_2_1_iv);
		tvRow2Item1 = (TextView) this.findViewById(R.id.hp_2_1_tv);

		llRow2Item2 = (LinearLayout) this.findViewById(R.id.hp_2_2_ll);
		ivRow2Item2 = (ImageView) this.findViewById(R.id.hp_2_2_iv);
		tvRow2Item2 = (TextView) this.findViewById(R.id.hp_2_2_tv);

		// 第三项
		llRow2Item3 = (LinearLayout) this.findViewById(R.id.hp_2_3_ll);
		ivRow2Item3 = (ImageView) this.findViewById(R.id.hp_2_3_iv);
		tvRow2Item3 = (TextView) this.findViewById(R.id.hp_2_3_tv);
		// 第四项
		llRow2Item4 = (LinearLayout) this.findViewById(R.id.hp_2_4_ll);
		ivRow2Item4 = (ImageView) this.findViewById(R.id.hp_2_4_iv);
		tvRow2Item4 = (TextView) this.findViewById(R.id.hp_2_4_tv);
		// 第五项
		llRow2Item5 = (LinearLayout) this.findViewById(R.id.hp_2_5_ll);
		ivRow2Item5 = (ImageView) this.findViewById(R.id.hp_2_5_iv);
		tvRow2Item5 = (TextView) this.findViewById(R.id.hp_2_5_tv);
		//第六项
		llRow2Item6 = (LinearLayout) this.findViewById(R.id.hp_2_6_ll);
		ivRow2Item6 = (ImageView) this.findViewById(R.id.hp_2_6_iv);
		tvRow2Item6 = (TextView) this.findViewById(R.id.hp_2_6_tv);
		//第七项
		llRow2Item7 = (LinearLayout) this.findViewById(R.id.hp_2_7_ll);
		ivRow2Item7 = (ImageView) this.findViewById(R.id.hp_2_7_iv);
		tvRow2Item7 = (TextView) this.findViewById(R.id.hp_2_7_tv);
		//第八项
		llRow2Item8 = (LinearLayout) this.findViewById(R.id.hp_2_8_ll);
		ivRow2Item8 = (ImageView) this.findViewById(R.id.hp_2_8_iv);
		tvRow2Item8 = (TextView) this.findViewById(R.id.hp_2_8_tv);
		
		//第三行
		tvRow3Title = (TextView) this.findViewById(R.id.hp_3_1_tv);
		hlvRow3 = (HorizontalListView) this.findViewById(R.id.hp_3_3_hlv);//横向ListView
				
		//第四行
		tvRow4Title = (TextView) this.findViewById(R.id.hp_4_1_tv);//标题
		llRow4Item1 = (LinearLayout) this.findViewById(R.id.hp_4_1_ll);
		ivRow4Item1 = (ImageView) this.findViewById(R.id.hp_4_1_iv);
		llRow4Item2 = (LinearLayout) this.findViewById(R.id.hp_4_2_ll);
		ivRow4Item2 = (ImageView) this.findViewById(R.id.hp_4_2_iv);
		llRow4Item3 = (LinearLayout) this.findViewById(R.id.hp_4_3_ll);
		ivRow4Item3 = (ImageView) this.findViewById(R.id.hp_4_3_iv);
		llRow4Item4 = (LinearLayout) this.findViewById(R.id.hp_4_4_ll);
		ivRow4Item4 = (ImageView) this.findViewById(R.id.hp_4_4_iv);
		llRow4Item5 = (LinearLayout) this.findViewById(R.id.hp_4_5_ll);
		ivRow4Item5 = (ImageView) this.findViewById(R.id.hp_4_5_iv);
		
		//第五行
		tvRow5Title = (TextView) this.findViewById(R.id.hp_5_1_tv);
		gvRow5 = (GridView) this.findViewById(R.id.hp_5_1_gv);
		
		// 轮播图片
		bannerPager = (ViewPager) this.findViewById(R.id.hp_vp);

		
		
		// Must follow the findViewById calls above, since it reads layout params from bannerPager
		// and the fourth-row images.
		resizeImageViews();
	}

	// 按屏幕宽度调整轮播图和第四行图片的尺寸
	private void resizeImageViews() {

		ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
		// The banner spans the screen minus 20dp and keeps a 4.57:1 width-to-height ratio.
		// Example: screenWidth 1080 with 20dp = 60px gives width 1020 and height (int)(1020 /
		// 4.57) = 223.
		params.width = MyApplication.screenWidth - AppUtils.dpToPx(this, 20.0F);
		params.height = (int) ((MyApplication.screenWidth - AppUtils.dpToPx(this, 20.0F)) / 4.57);
		bannerPager.setLayoutParams(params);

		ViewGroup.LayoutParams params_ivRow4Item1 = ivRow4Item1.getLayoutParams();
		// The first two fourth-row images each take half the width minus 10dp, with a height of a
		// quarter of the width minus 10dp. With screenWidth 1080 and 10dp = 30px that is 510 by
		// 240, since the integer division truncates before the subtraction.
		params_ivRow4Item1.width = MyApplication.screenWidth / 2 - AppUtils.dpToPx(this, 10.0F);
		params_ivRow4Item1.height = MyApplication.screenWidth / 4- AppUtils.dpToPx(this, 10.0F);
		ivRow4Item1.setLayoutParams(params_ivRow4Item1);
		
		ViewGroup.LayoutParams params_ivRow4Item2 = ivRow4Item2.getLayoutParams();
		params_ivRow4Item2.width = MyApplication.screenWidth / 2 - AppUtils.dpToPx(this, 10.0F);
		params_ivRow4Item2.height = MyApplication.screenWidth / 4- AppUtils.dpToPx(this, 10.0F);
		ivRow4Item2.setLayoutParams(params_ivRow4Item2);
		
		ViewGroup.LayoutParams params_ivRow4Item3 = ivRow4Item3.getLayoutParams();
		// The remaining three images share the row in thirds, with height width / 4.5 cast down to
		// int; at 1080 that is 360 by 240.
		params_ivRow4Item3.width = MyApplication.screenWidth / 3;
		params_ivRow4Item3.height = (int) (MyApplication.screenWidth / 4.5);
		ivRow4Item3.setLayoutParams(params_ivRow4Item3);
		
		ViewGroup.LayoutParams params_ivRow4Item4 = ivRow4Item4.getLayoutParams();
		params_ivRow4Item4.width = MyApplication.screenWidth / 3;
		params_ivRow4Item4.height = (int) (MyApplication.screenWidth / 4.5);
		ivRow4Item4.setLayoutParams(params_ivRow4Item4);
		
		ViewGroup.LayoutParams params_ivRow4Item5 = ivRow4Item5.getLayoutParams();
		params_ivRow4Item5.width = MyApplication.screenWidth / 3;
		params_ivRow4Item5.height = (int) (MyApplication.screenWidth / 4.5);
		ivRow4Item5.setLayoutParams(params_ivRow4Item5);

	}

	// 按类型和编号跳转到对应页面
	public void navigateByType(String type, String id) {

		System.out.println(type + "~" + id);

		// Set to "0" on every call, including calls whose type code matches no branch below.
		MyApplication.currentStatus = "0";
		
		if ("10".equals(type)) {
			// For codes 10, 15 and 16, an id of "0" opens the list screen and any other id opens
			// details for that id.
			if("0".equals(id)){
				Intent intent = new Intent(HomePageActivity.this, JLYActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(HomePageActivity.this, JlyXqActivity.class);
				intent.putExtra("annex_id", id);
				startActivity(intent);
			}
			
		} else if ("11".equals(type)) {
			Intent intent = new Intent(HomePageActivity.this, CommunityActivity.class);
			startActivity(intent);

		} else if ("15".equals(type)) {
			if("0".equals(id)){
				Intent intent = new Intent(HomePageActivity.this, SMMRActivity.class);
				startActivity(intent);
			}else{
				Map map = new HashMap<String, String>();
				map.put("id", id);
				// Type 15 details go through BeautyDetailThread, with the id in a map, instead of
				// starting an activity directly.
				new BeautyDetailThread(this, map).start();
			}

		} else if ("12".equals(type)) {  
			
			// The prefix is set before either branch, so it is in place whichever activity starts;
			// without a selected car type the user goes to CarModelsActivity with goActivity "by".
			MyApplication.storageKeyPrefix = "xby";
			if (MyApplication.hasCarTypeSelected) {
				Intent intent = new Intent(HomePageActivity.this, SMBYActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(HomePageActivity.this, CarModelsActivity.class);
				intent.putExtra("goActivity", "by");
				intent.putExtra("goFlag", false);
				startActivity(intent);
			}
		} else if ("16".equals(type)) {
			if("0".equals(id)){
				Intent intent = new Intent(HomePageActivity.this, CXZQActivity.class);
				startActivity(intent);
			}else{
				Map map = new HashMap<String, String>();
				map.put("sid", id);
				// sid is saved to the "cxzq" preferences before the car-type check, so it is
				// stored in both branches; CarModelsActivity gets goActivity "cxxq" when no car
				// type is selected.
				PrefsStore.getInstance().save(HomePageActivity.this.getSharedPreferences("cxzq", Context.MODE_PRIVATE), map);
				if (MyApplication.hasCarTypeSelected) {
					Intent intent = new Intent(HomePageActivity.this, CxzqXiangqingActivity.class);
					startActivity(intent);

				} else {
					Intent intent = new Intent(HomePageActivity.this, CarModelsActivity.class);
					intent.putExtra("goActivity", "cxxq");
					intent.putExtra("goFlag", false);
					startActivity(intent);

				}
			}

		} else if ("13".equals(type)) {
			// Types 13 and 14 share JyDetailsActivity and differ only in the currentCid value they
			// leave on JyDqActivity.
			JyDqActivity.currentCid = type;
			Intent intent = new Intent(HomePageActivity.this, JyDetailsActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		}else if ("14".equals(type)) {
			JyDqActivity.currentCid = type;
			Intent intent = new Intent(HomePageActivity.this, JyDetailsActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		}else if ("17".equals(type)) {
			Intent intent = new Intent(HomePageActivity.this, AfterSalesActivity.class);
			startActivity(intent);
		}else if ("18".equals(type)) {
			Intent intent = new Intent(HomePageActivity.this, StoresActivity.class);
			startActivity(intent);
		}
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.hp_1_1_ll:
			// Tile positions map to list indexes: the first-row tiles read topEntries 0 and 1, and
			// the second-row tiles read rowEntries 0 to 7. Each element's getCarId value is passed
			// as the type code. The list must already hold that index when the tile is clicked, or
			// get throws IndexOutOfBoundsException.
			navigateByType(((CartOrderGoods) topEntries.get(0)).getCarId(),((CartOrderGoods) topEntries.get(0)).getId());
			break;
			
		case R.id.hp_1_2_ll:
			navigateByType(((CartOrderGoods) topEntries.get(1)).getCarId(),((CartOrderGoods) topEntries.get(1)).getId());
			break;
			
		case R.id.hp_2_1_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(0)).getCarId(),((CartOrderGoods) rowEntries.get(0)).getId());
			break;
		case R.id.hp_2_2_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(1)).getCarId(),((CartOrderGoods) rowEntries.get(1)).getId());
			break;
		case R.id.hp_2_3_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(2)).getCarId(),((CartOrderGoods) rowEntries.get(2)).getId());
			break;
		case R.id.hp_2_4_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(3)).getCarId(),((CartOrderGoods) rowEntries.get(3)).getId());
			break;
		case R.id.hp_2_5_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(4)).getCarId(),((CartOrderGoods) rowEntries.get(4)).getId());
			break;
		case R.id.hp_2_6_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(5)).getCarId(),((CartOrderGoods) rowEntries.get(5)).getId());
			break;
		case R.id.hp_2_7_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(6)).getCarId(),((CartOrderGoods) rowEntries.get(6)).getId());
			break;
		case R.id.hp_2_8_ll:
			navigateByType(((CartOrderGoods) rowEntries.get(7)).getCarId(),((CartOrderGoods) rowEntries.get(7)).getId());
			break;
		//第四行
		case R.id.hp_4_1_ll:
			// The fourth-row tiles all open JyDqActivity with cid "13"; the id extra by tile is
			// 4_1 to "2", 4_2 to "1", 4_3 to "3", 4_4 to "4" and 4_5 to "5".
			Intent _03 = new Intent(HomePageActivity.this, JyDqActivity.class);  
			_03.putExtra("cid", "13");
			_03.putExtra("id", "2");
			startActivity(_03);
			break;
		case R.id.hp_4_2_ll:
			Intent _04 = new Intent(HomePageActivity.this, JyDqActivity.class);  
			_04.putExtra("cid", "13");
			_04.putExtra("id", "1");
			startActivity(_04);
			break;
		case R.id.hp_4_5_ll:
			Intent _05 = new Intent(HomePageActivity.this, JyDqActivity.class);  
			_05.putExtra("cid", "13");
			_05.putExtra("id", "5");
			startActivity(_05);
			break;
		case R.id.hp_4_4_ll:
			Intent _06 = new Intent(HomePageActivity.this, JyDqActivity.class);  
			_06.putExtra("cid", "13");
			_06.putExtra("id", "4");
			startActivity(_06);
			break;
		case R.id.hp_4_3_ll:
			Intent _07 = new Intent(HomePageActivity.this, JyDqActivity.class);  
			_07.putExtra("cid", "13");
			_07.putExtra("id", "3");
			startActivity(_07);
			break;
		case R.id.call_phone:          // 拨打热线
			// ACTION_CALL places the call without a dialer confirmation and needs the CALL_PHONE
			// permission; without it startActivity throws SecurityException.
			Intent intent = new Intent();
			// 指定意图的动作：拨打电话
			intent.setAction(Intent.ACTION_CALL);
			// 设置要拨打的电话号码
			intent.setData(Uri.parse("tel:4001234567"));
			// 启动意图，实现拨打电话
			this.startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		System.out.println("HomePageActivity.onStart()");
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Passes the stored username to AppUtils.sendPhone each time the activity returns to the
		// foreground while logged in, using the same lookup as onCreate.
		if (MyApplication.isLoggedIn) {
			AppUtils
					.sendPhone(
							this,
							(String) PrefsStore
									.getInstance()
									.readMap(getSharedPreferences("grzx",
											Context.MODE_PRIVATE))
									.get("username"));
		}
		System.out.println("HomePageActivity.onResume()");
		super.onResume();
	}

	@Override
	protected void onPause() {
		System.out.println("HomePageActivity.onPause()");
		super.onPause();
	}

	@Override
	protected void onStop() {
		System.out.println("HomePageActivity.onStop()");
		super.onStop();
	}

	/**
	 * onDestory() 当Activity被销毁时的回调函数 作用：关闭定时器释放资源
	 */
	@Override
	protected void onDestroy() {
		System.out.println("HomePageActivity.onDestroy()");
		// autoScrollTimer is null unless it has been assigned, so the check avoids a
		// NullPointerException; cancel discards any tasks still scheduled on it.
		if (autoScrollTimer != null)
			autoScrollTimer.cancel();
		 
		super.onDestroy();		
	}

	// 检查定位到的城市是否已开通服务
	private void checkCityAvailability() {

		// An empty located city falls back to city1, and that value is persisted before the
		// comparison below reads it.
		if ("".equals(prefs.getString("city", ""))) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("city", prefs.getString("city1", ""));
			editor.commit();
		}

		String city = prefs.getString("city", "");

		boolean flag = true;
		// Compares against every stored cityN for N from 1 to num, and the loop does not stop at a
		// match, so with duplicate names the last match's xzcity_id wins. Example: num 3 with city
		// equal to city2 sets the button text and writes xzcity = city2 and xzcity_id = city_id2.
		int num = Integer.parseInt(prefs.getString("num", "0"));
		for (int i = 1; i <= num; i++) {

			if (city.equals(prefs.getString("city" + i, ""))) {
				
				locateButton.setText(city);

				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putString("xzcity", prefs.getString("city" + i, ""));
				editor1.putString("xzcity_id", prefs.getString("city_id" + i, ""));
				editor1.commit();
				flag = false;
			}
		}
		// The dialog appears only when no stored city matched the located one.
		if (flag) {

			NoticeDialog dialog = new NoticeDialog(this, "当前定位到的城市为"
					+ city + ",并未开通此城市的服务。", 0);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
	}

	private void loadCityList() {

		int num = Integer.parseInt(prefs.getString("num", "0"));

		cityList = new ArrayList();
		// 第一个设置为当前地址
		String xzcity = prefs.getString("xzcity", "");
		if (!"".equals(xzcity)) {
			locateButton.setText(xzcity);

			TokenRecord record = new TokenRecord();
			record.setId(prefs.getString("xzcity_id", ""));
			record.setTv(xzcity);

			cityList.add(record);
		}

		for (int i = 1; i <= num; i++) {
			// Skips the entry equal to the selection so it is not listed twice; when xzcity is
			// empty, this also drops stored cities with empty names. Example: xzcity B with city1
			// A, city2 B and city3 C gives [B, A, C].
			if (!xzcity.equals(prefs.getString("city" + i, ""))) {

				TokenRecord record = new TokenRecord();
				record.setId(prefs.getString("city_id" + i, ""));
				record.setTv(prefs.getString("city" + i, ""));

				cityList.add(record);
			}
		}

		// Index 0 is the saved selection when one exists, otherwise the first stored city. When the
		// list is not empty it is written back so xzcity and xzcity_id match the button text afterwards.
		if (!cityList.isEmpty()) {
			locateButton.setText(((TokenRecord) cityList.get(0)).getTv());

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("xzcity_id", ((TokenRecord) cityList.get(0)).getId());
			editor.putString("xzcity", locateButton.getText().toString());
			editor.commit();
		}
	}

	private View.OnClickListener locateClickListener = new CityPopupClickListener(this);

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms later and shows the toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Example: presses at 10000 and 11500 ms differ by 1500, so the second one exits. A
			// second press at 12500 differs by 2500, so it only shows the toast again and restarts
			// the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this.getApplicationContext(),
						"再按一次退出程序",
						Toast.LENGTH_SHORT).show();

				lastBackPressTime = System.currentTimeMillis();
			} else {
				AppManager.getInstance().exitApp(this);
			}

			// Returning true consumes the back key, so the default handling never runs for it;
			// other keys go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 清空各缓存的偏好数据
	private void clearCachedPrefs() {
		// commit writes each file synchronously on the calling thread, so the clears finish before
		// onCreate moves on to the loaders.
		getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("youhuiquan", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("smmrtijiao", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("dw", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("yzm", Context.MODE_PRIVATE).edit().clear().commit();
	}
}

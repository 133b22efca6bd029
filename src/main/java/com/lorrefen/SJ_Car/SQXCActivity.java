/*
 * Loads a site's project list and lays out a full-width banner with a wash button. onCreate reads
 * the site info from the sqxctijiao preferences and passes its site_id to a ProjectLoadThread,
 * hiding the scroll content and showing a loading dialog while it runs; a ProjectListHandler is
 * bound to this activity. Tapping the button copies the first mealList entry's id, price and
 * reserved value into sqxctijiao and goes to SQXCTxxxActivity when
 * MyApplication.hasCarTypeSelected is set, or to CarModelsActivity otherwise. onWindowFocusChanged
 * sizes and places the banner, title, button and back icon from the screen size.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import adapter.ProjectGridAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.ProjectItem;
import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQXCActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "SQXCActivity";
	private RelativeLayout bgLayout;
	private TextView yjxcText;
	private ImageView backButton;
	Button yjxcButton;
	ScrollView contentScroll;
	LinearLayout emptyLayout, errorLayout;
	GridView gridView;
	HttpClientHelper progressHelper;
	ArrayList itemList;
	ArrayList mealList; // 一键洗车项目
	ArrayList selectedItems;
	ProjectGridAdapter adapter;
	Handler handler = new ProjectListHandler(this);
	/**
	 * Read once in onCreate; the later write from onClick goes to the same preferences file but
	 * does not refresh this map.
	 */
	private Map siteInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sqxc);
		// 添加到退出群组
		AppManager.getInstance().addActivity(this);
		// 注册程序
		AppManager.getInstance().addActivity(this);
		// 加载参数
		siteInfo = PrefsStore.getInstance().readMap(
				getSharedPreferences("sqxctijiao", MODE_PRIVATE));
		initViews();
		// 开始加载
		loadMeals();
	}

	@Override
	protected void onResume() {
		// Clears txxxyhq each time the screen returns to the front, not only when it is created.
		getSharedPreferences("txxxyhq", MODE_PRIVATE).edit().clear().commit();
		super.onResume();
	}
	
	/**
	 * 加载项目
	 */
	private void loadMeals() {
		// 隐藏界面
		contentScroll.setVisibility(View.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(this);
		progressHelper = new HttpClientHelper();
		Map params = new HashMap();
		// The site_id comes from the map read in onCreate, so loadMeals depends on that read
		// happening first.
		params.put("site_id", (String) siteInfo.get("site_id"));
		new ProjectLoadThread(this, params).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sqxc_fh:
			unregisterActivity();
			break;
		case R.id.sqxc_to_yjxc:
			// Only the first project in mealList is used; an empty list shows a toast and stays on
			// this screen.
			if (mealList.size() == 0) {
				AppUtils.showToast(this, "暂无该项目,敬请期待");
			} else {
				Map params = new HashMap();
				// 将必要信息存入缓存
				params.put("meal_id", ((ProjectItem) mealList.get(0)).getId());
				params.put("prices", ((ProjectItem) mealList.get(0)).getPrice());
				params.put("discount_amount", ((ProjectItem) mealList
						.get(0)).getReserved()); // 优惠价
				// 保存到本地
				PrefsStore.getInstance().save(
						getSharedPreferences("sqxctijiao", MODE_PRIVATE),
						params);
				// 判断车型信息是否存在
				Intent intent = null;
				// A static flag on MyApplication decides the target; without a selected car type
				// the user goes to CarModelsActivity, tagged with "sqxc" in goActivity.
				if (MyApplication.hasCarTypeSelected) {
					// 存在车型信息,直接跳转
					intent = new Intent(this, SQXCTxxxActivity.class);
				} else {
					// 跳转到品牌选择
					intent = new Intent(this, CarModelsActivity.class);
					intent.putExtra("goActivity", "sqxc");
				}
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// By the time the window gains focus the views have been laid out, so getWidth() returns
		// real sizes for the centering below.
		if (hasFocus) {
			// 屏幕宽高（px）
			int width = MyApplication.screenWidth;
			int height = MyApplication.screenHeight;
			// 状态栏高度（px）
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The top of the visible display frame is taken as the status bar height.
			int statusBarHeight = frame.top;
			// 得到屏幕高度-状态栏高度
			int screenHeight = height - statusBarHeight;

			Log.i(TAG, "屏幕高" + height);
			Log.i(TAG, "减状态栏之后高" + screenHeight);
			
			// 动态设置dialogLayout的属性
			android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) bgLayout
					.getLayoutParams();
			// 动态设置屏幕属性
			// 设置宽
			layoutParams.width = width;
			// 设置高
			layoutParams.height = (int) (screenHeight * 0.6);
			bgLayout.setLayoutParams(layoutParams);
			
			// 设置背景图片
			bgLayout.setBackgroundResource(R.drawable.datu);
			// 设置标题
			yjxcText.setX(width / 2 - yjxcText.getWidth() / 2);
			yjxcText.setY((float) (layoutParams.height * 0.6132075471698113));

			// 设置一键洗车按钮
			yjxcButton.setWidth((int) (width * 0.36000000000000004));
			yjxcButton.setHeight((int) ((int) (screenHeight * 0.64) * 0.36000000000000004));
			// Centred horizontally at 1080/2 - 388/2 = 346; the vertical position is 1182/2 -
			// 252/2 = 465, with 252 = (int)(1848*0.64*0.2133...).
			yjxcButton.setX(width / 2 - (int) (width * 0.36000000000000004) / 2);
			yjxcButton.setY((int) (screenHeight * 0.64) / 2
					- (int) (screenHeight * 0.64 * 0.21333333333333335) / 2);
			// The back icon is inset by the status bar height horizontally and by half of it
			// vertically.
			backButton.setX(statusBarHeight);
			backButton.setY(statusBarHeight / 2);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	private void initViews() {
		bgLayout = (RelativeLayout) findViewById(R.id.sqxc_ll_bg);
		yjxcText = (TextView) findViewById(R.id.sqxc_yjxc);
		yjxcButton = (Button) findViewById(R.id.sqxc_to_yjxc);
		backButton = (ImageView) findViewById(R.id.sqxc_fh);
		backButton.setOnClickListener(this);
		// 加载界面
		contentScroll = (ScrollView) findViewById(R.id.sqxc_loading1);
		emptyLayout = (LinearLayout) findViewById(R.id.sqxc_loading2);
		errorLayout = (LinearLayout) findViewById(R.id.sqxc_loading3);
		// 数据
		gridView = (GridView) findViewById(R.id.sqxc_gridview);
	}

	/**
	 * 注销Activity
	 */
	private void unregisterActivity() {
		AppManager.getInstance().finishActivity(this);
	}

	/*
	 * 监听back键
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes through AppManager and skips super.onKeyDown; other keys keep the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			unregisterActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}

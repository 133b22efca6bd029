/*
 * Hosts the order list as four swipeable pages, with tappable tab labels and a sliding cursor
 * image under them. onCreate clears the "page" preferences and measures the cursor. It then wires
 * OrderPagerAdapter and TabPageChangeListener to the pager, jumps to the page given by the "index"
 * extra (default 0) and gives each tab its own click listener. The cursor width and offset are
 * static, so every instance of the class shares them.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.init.CrashHandler;

/**
 * ClassName:MyDingdanActivity 
 * Function: 我的订单
 */
public class MyDingdanActivity extends FragmentActivity {

	private static final int PAGE_COUNT = 4;
	
	static int cursorWidth = 0;// 游标宽度
	static int cursorOffset = 0;// 游标滑动偏移量

	ViewPager viewPager = null;// 页面容器
	ImageView cursorView = null;// 游标组件
	int currentIndex = 0;// 当前页面索引

	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView tabText4;
	private int initialIndex;
	private LinearLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dingdan);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		// Saved "page" values are wiped on each creation; commit writes them synchronously before
		// the screen goes on.
		getSharedPreferences("page", Context.MODE_PRIVATE).edit().clear().commit();
		initialIndex=getIntent().getIntExtra("index", 0);
		backLayout = (LinearLayout) findViewById(R.id.ll_my_dd_back);
		backLayout.setOnClickListener(new OrderBackClickListener(this));
		this.viewPager = (ViewPager) this.findViewById(R.id.vPager);
		// Keeps one page on each side of the current one alive.
		this.viewPager.setOffscreenPageLimit(1);
		this.initCursor();
		this.tabText1 = (TextView) findViewById(R.id.text1);
		this.tabText2 = (TextView) findViewById(R.id.text2);
		this.tabText3 = (TextView) findViewById(R.id.text3);
		this.tabText4 = (TextView) findViewById(R.id.text4);
		
		// Tab labels in page order, handed to the page-change listener.
		final TextView[] views = new TextView[] {tabText1,tabText2,tabText3,tabText4};
		
		this.viewPager.setAdapter(new OrderPagerAdapter(this, this.getSupportFragmentManager()));// 绑定适配器
		this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this,views));// 绑定监听器

		this.tabText1 = (TextView) findViewById(R.id.text1);
		this.tabText2 = (TextView) findViewById(R.id.text2);
		this.tabText3 = (TextView) findViewById(R.id.text3);
		this.tabText4 = (TextView) findViewById(R.id.text4);
		// Runs after the listener is attached. An index of 0 matches the page the pager already
		// shows, so no page change is reported.
		viewPager.setCurrentItem(initialIndex);
		tabText1.setOnClickListener(new FirstTabClickListener(this));
		tabText2.setOnClickListener(new SecondTabClickListener(this));
		tabText3.setOnClickListener(new ThirdTabClickListener(this));
		tabText4.setOnClickListener(new FourthTabClickListener(this));
	}

	private void initCursor() {
		this.cursorView = (ImageView) this.findViewById(R.id.cursor);
		// The cursor width is the width of the decoded line drawable, in pixels after density
		// scaling.
		cursorWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.line).getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		Matrix matrix = new Matrix();

		// Centres the cursor under the first of four equal tabs: a 1080-pixel screen with a
		// 90-pixel line image gives (1080 / 4 - 90) / 2 = 90 pixels, with any fraction cut off.
		cursorOffset = (int)((screenW/(float)MyDingdanActivity.PAGE_COUNT-MyDingdanActivity.cursorWidth)/2.0F);
		matrix.postTranslate(cursorOffset, 0);// 设置初始偏移量
		this.cursorView.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back pops this screen through AppManager and returns false, so super's handling is
		// skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(this);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
}

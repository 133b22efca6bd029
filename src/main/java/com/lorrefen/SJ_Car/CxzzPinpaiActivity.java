/*
 * Shows a car-brand picker with a letter side bar. onCreate reads the routing extras, shows a
 * loading dialog and starts a LoadBrandsThread given this activity and a fresh HttpClientHelper.
 * buildIndex turns a brand list into one sorted array that mixes single initial letters with each
 * brand's full pinyin name, and filterByLetters reads an array of that shape to append header
 * items and copies of matching brands to filteredBrands. The side bar is filled only on the first
 * window-focus callback, once its height has been measured. Back, by key or by the back layout,
 * opens the screen named by the "bj" extra and finishes this one.
 */
package com.lorrefen.SJ_Car;

import adapter.IndexListAdapter;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.init.HttpClientHelper;
import app.common.PinyinUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class CxzzPinpaiActivity extends Activity{
	/**
	 * Only appended to by filterByLetters, in the order of the index array it is given.
	 */
	public ArrayList filteredBrands = new ArrayList();
	int itemHeight;
	ArrayList brands;
	LinearLayout sideBar;
	HashMap letterMap;
	public IndexListAdapter brandAdapter;
	String targetActivity;
	String fromPage;
	String annexId;
	ListView listView;
	TextView hintView;
	FrameLayout contentFrame;
	LinearLayout errorLayout;
	/**
	 * Twenty-one letters; the side bar's measured height is split evenly among them.
	 */
	String indexLetters[] = {"A", "B", "C", "D", "F", "G", "H", "J","K", "L",
			"M", "N", "O", "Q", "R", "S", "T", "W", "X", "Y", "Z" };

	private LinearLayout backLayout;
	/**
	 * Set after the first focus callback so the letter views are added only once.
	 */
	private boolean sideBarReady = false;
	Handler handler = new PinpaiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cxzz_pinpai);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		contentFrame = (FrameLayout) findViewById(R.id.cxzz_loading1);
		errorLayout = (LinearLayout) findViewById(R.id.cxzz_loading2);

		Intent it = getIntent();
		targetActivity = it.getStringExtra("toActivity");
		fromPage = it.getStringExtra("bj");
		annexId=it.getStringExtra("annex_id");
		sideBar = (LinearLayout) findViewById(R.id.layout);
		// Alpha 00 makes the side bar fully transparent, so only its letters show.
		sideBar.setBackgroundColor(Color.parseColor("#00ffffff"));
		listView = (ListView) findViewById(R.id.listView);
		hintView = (TextView) findViewById(R.id.tv);
		hintView.setVisibility(View.GONE);
		LoadingDialogManager.getInstance().showLoading(CxzzPinpaiActivity.this);
		loadBrands();
		backLayout = (LinearLayout) findViewById(R.id.ll_pinpai_back);
		backLayout.setOnClickListener(new PinpaiBackListener(this));
	}

	/** 返回上一个界面 */
	final void goBack() {
		if ("homepage".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, MainActivity.class);
			startActivity(i);
		} else if ("CXZQActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, CXZQActivity.class);
			startActivity(i);
		} else if ("CxzqXiangqingActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this,
					CxzqXiangqingActivity.class);
			startActivity(i);
		} else if ("SMBYActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, SMBYActivity.class);
			startActivity(i);
		} else if ("MyGrxxActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, MyGrxxActivity.class);
			startActivity(i);
		} else if ("HzmdMdActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, HzmdMdActivity.class);
			startActivity(i);
		} else if ("HzmdLbActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, HzmdLbActivity.class);
			startActivity(i);
		} else if ("ESCJCActivity".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, ESCJCActivity.class);
			startActivity(i);
		} else if ("jlyxq".equals(fromPage)) {
			Intent i = new Intent(CxzzPinpaiActivity.this, JlyXqActivity.class);
			// Only this route forwards annex_id to the screen it opens.
			i.putExtra("annex_id",annexId);
			startActivity(i);
		}
		// Runs on every path, so an unknown or missing "bj" value still closes this screen without
		// opening another.
		AppManager.getInstance().finishActivity(this);// 把当前Activity从Activity管理器中移除
	}

	/** 按下硬件按钮 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();

			// The back key is handled here and never reaches super.onKeyDown.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 根据索引查询品牌 */
	final void filterByLetters(String[] value) {
		for (int i = 0; i < value.length; i++) {
			// Single-character entries are index letters and become header items; longer ones are
			// pinyin names. For example ["A","aodi","aodi","B"] yields header A, then every brand
			// whose pinyin is "aodi" once, then header B.
			if (value[i].length() != 1) {
				// Equal names sit next to each other after sorting, and the inner loop already
				// adds every brand with that pinyin, so handling a repeat would add them all a
				// second time.
				if (i > 0 && value[i].equals(value[i - 1])) {
					continue;
				}
				for (int j = 0; j < brands.size(); j++) {
					if (value[i].equals(((CarBrandItem) brands.get(j)).getPinYinName())) {
						// Each match is copied into a new CarBrandItem rather than shared with
						// brands.
						CarBrandItem model = new CarBrandItem(((CarBrandItem) brands
								.get(j)).getId(), ((CarBrandItem) brands
								.get(j)).getName(), ((CarBrandItem) brands
								.get(j)).getPinYinName(), ((CarBrandItem) brands
								.get(j)).getPicPath(), ((CarBrandItem) brands
								.get(j)).getGrade());
						filteredBrands.add(model);
					}
				}
			} else {
				filteredBrands.add(new CarBrandItem(
						value[i]));
			}
		}
	}

	/** 初始化侧边栏完毕后执行 单个字母的高度 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!sideBarReady) {
			// Integer division drops the remainder: a measured height of 640 gives 640 / 21 = 30
			// per letter.
			itemHeight = sideBar.getMeasuredHeight()
					/ indexLetters.length;
			addLetterViews();
			sideBarReady = true;
		}
	}

	/**根据品牌数组构造索引数组*/
	public String[] buildIndex(List list) {
		// TreeSet sorts and drops duplicate initials, so each letter appears once however many
		// brands share it.
		TreeSet treeSet = new TreeSet();
		for (CarBrandItem model : (List<CarBrandItem>) list) {
			treeSet.add(PinyinUtil.getPinyinInitials(
					model.getName()).substring(0, 1));
		}
		// One slot per distinct initial plus one per brand; the initials fill the front and the
		// pinyin names are copied in after them.
		String[] sections = new String[list.size() + treeSet.size()];
		Iterator it = treeSet.iterator();
		int number = 0;
		while (it.hasNext()) {
			sections[number] = (String) it.next();
			number++;
		}
		String[] newBrandIds = new String[list.size()];
		// Also stores each brand's pinyin on the item, which filterByLetters later matches
		// against.
		for (int i = 0; i < list.size(); i++) {
			((CarBrandItem) list.get(i)).setPinYinName(
					PinyinUtil.toPinyin(((CarBrandItem) list
							.get(i)).getName().toString()));
			newBrandIds[i] = PinyinUtil.toPinyin(((CarBrandItem) list
					.get(i)).getName().toString());
		}
		// The sort below interleaves letters and names: initials "A","B" with names "baoma","aodi"
		// become A, aodi, B, baoma, since a letter sorts before any longer string it prefixes.
		System.arraycopy(newBrandIds, 0, sections, treeSet.size(),
				newBrandIds.length);

		// 字母的大小写是不确定的，在sort时权重配置为忽略大小写
		Arrays.sort(sections, String.CASE_INSENSITIVE_ORDER);
		return sections;
	}

	/**添加右侧字母侧边栏 */
	public void addLetterViews() {
		// Each letter view is 100 pixels wide and itemHeight tall, so together they nearly fill
		// the measured bar.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(100,
				itemHeight);
		for (int i = 0; i < indexLetters.length; i++) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(lp1);
			tv.setText(indexLetters[i]);
			tv.setPadding(10, 0, 10, 0);
			sideBar.addView(tv);
			// The touch listener is set on the whole bar, not on each letter view.
			sideBar.setOnTouchListener(new LetterTouchListener(this));
		}
	}
	
	/** 开启线程加载品牌数据 */
	private void loadBrands() {
		HttpClientHelper taskHolder = new HttpClientHelper();
		Thread loadBrandsThread = new LoadBrandsThread(this,taskHolder);
		loadBrandsThread.start();
	}
}

/*
 * Walks the user through picking a car brand, then a series, then a model, and saves the choice.
 * onCreate shows the loading dialog and starts CarBrandLoadThread. buildSectionIndex and
 * addByLetters turn the brand list into one row list of letter headers and brands, and the letter
 * strip is built once the window first gets focus. loadSeries and showSeriesPopup serve the series
 * step, loadModels and showModelPopup serve the model step, and each loader runs on its own new
 * thread. saveAndFinish stores the chosen fields and decides where to go next, and popupWindow and
 * popupListView hold the most recently shown popup.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import adapter.IndexListAdapter;
import adapter.ModelListAdapter;
import adapter.XileiAdapter;
import app.common.PinyinUtil;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.CarBrandItem;

/**
 * 车型选择的Activity
 * 
 */
public class CarModelsActivity extends Activity implements View.OnClickListener {

	LinearLayout rootLayout;//字母索引的布局
	private LinearLayout backLayout; // 返回按钮
	private LinearLayout ppLayout; // 品牌的
	ListView listView; // 列出所有的品牌

	private ListView popupListView; //弹出菜单的 ListView,对于车型，系列，车型号
	private XileiAdapter seriesAdapter;
	private ModelListAdapter modelAdapter;
	public IndexListAdapter brandAdapter;
	private View popupView;// 弹出菜单的视图
	FrameLayout contentFrame;
	LinearLayout errorLayout;
	HttpClientHelper helper; // 网络连接基础对象
	PopupWindow popupWindow; // 选车型使用的弹出对话框
	private String goActivity; //要去的Activity
	private boolean goFlag; //为true时选完后直接返回
	ArrayList modelList; //车型列表
	TextView tipText; // 滑动显示的字幕
	HashMap<String, Integer> cache; // 用来缓存索引
	/**
	 * There are 21 letters, not 26, because E, I, P, U and V are absent, and the strip height is
	 * split by this count.
	 */
	String[] letters = new String[] { "A", "B", "C", "D", "F", "G", "H", "J", // 存的是对应的字母
			"K", "L", "M", "N", "O", "Q", "R", "S", "T", "W", "X", "Y", "Z" };  
	public ArrayList<CarBrandItem> items = new ArrayList(); // 存的是已经和字母对应的列表
	int itemHeight; // 每个字母的高度

	String pinpaiId, pinpaiName; //品牌的ID与品牌名称
	String xilieId, xilieName; //系列的ID和名称
	String xinghaoId, xinghaoName; //型号的ID和名称
	/**
	 * These are extra fields of the chosen model, saved along with the ids and names in
	 * saveAndFinish.
	 */
	String xinghaoLyid, grade, rise;

	/**
	 * Guards onWindowFocusChanged so the letter strip is built only once, even though focus can
	 * change many times.
	 */
	private boolean initialized = false; // 初始化标志符

	Handler handler = new CarModelsHandler(this); // 创建CarModelsActivity的Handler对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_car_models);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		helper = new HttpClientHelper();
		initViews();
		// goActivity picks the next screen in saveAndFinish, and goFlag true makes it simply close
		// instead.
		goActivity = getIntent().getStringExtra("goActivity");//获取要跳转的Activity
		goFlag = getIntent().getBooleanExtra("goFlag", false);//获取bundle中的是否要直接跳转的值
		LoadingDialogManager.getInstance().showLoading(this);
		loadBrands();
	}

	private void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.cxzz_loading1);
		errorLayout = (LinearLayout) findViewById(R.id.cxzz_loading2);
		ppLayout = (LinearLayout) findViewById(R.id.cxpp);//品牌的
		rootLayout = (LinearLayout) findViewById(R.id.layout);//字母索引的布局
		rootLayout.setBackgroundColor(Color.parseColor("#00ffffff"));//设置根布局的背景为透明的
		listView = (ListView) findViewById(R.id.listView); // 列出品牌
		tipText = (TextView) findViewById(R.id.tv);// 滑动显示的字幕
		tipText.setVisibility(View.GONE);// 设置字幕的显示为GONE
		backLayout = (LinearLayout) findViewById(R.id.cxpp_back);
		backLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void goBack() {
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * Turns a sorted section array into rows: one-character entries become letter header items,
	 * and longer entries are pinyin names that pull in every brand from modelList whose stored
	 * pinyin name equals them. It relies on the pinyin names buildSectionIndex writes onto each
	 * brand. Example: ["B","bx","by"] gives a B header, then the brands whose pinyin name is bx,
	 * then those with by. items is appended to, not cleared.
	 */
	void addByLetters(String[] letters) {
		for (int i = 0; i < letters.length; i++) {
			if (letters[i].length() != 1) { // 不是字母
				// Every brand with an equal pinyin name is added at the first matching entry;
				// repeated entries for the same name are skipped, so two such brands give 2 rows.
				if (i > 0 && letters[i].equals(letters[i - 1])) {
					continue;
				}
				for (int j = 0; j < modelList.size(); j++) {
					if (letters[i].equals(((CarBrandItem) modelList.get(j))
							.getPinYinName())) { // 相同的拼音名
						CarBrandItem entity = (CarBrandItem) modelList.get(j);
						items.add(entity); // add entity
					}
				}
			} else {
				items.add(new CarBrandItem(letters[i]));
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) { // 现在只发生一次，初始化的时候
		if (!initialized) {
			// The strip's measured height is only known after layout, so this waits for window
			// focus. For example, 840 px / 21 letters gives 40 px per letter, and integer division
			// drops any remainder, so 850 px also gives 40.
			itemHeight = rootLayout.getMeasuredHeight() / letters.length;
			setupLetterIndex();
			initialized = true;
		}
	}

	//根据列表的内容创建一个索字
	public String[] buildSectionIndex(List list) {
		// The TreeSet gathers each brand's first pinyin initial once, in sorted order. The array
		// holds those letters followed by every brand's full pinyin name and is then sorted
		// ignoring case, where a shorter string sorts before longer ones sharing its start, so a
		// letter comes before names beginning with it. Example: brands with pinyin bx and by give
		// keys {B} and the result ["B","bx","by"]. As a side effect it stores the pinyin name on
		// each brand.
		TreeSet keys = new TreeSet();
		for (CarBrandItem o : (List<CarBrandItem>) list) {
			String pinyinName = PinyinUtil.getPinyinInitials(o.getName())
					.substring(0, 1);
			keys.add(pinyinName);
		}
		// Sized for one slot per distinct initial plus one per brand, so duplicate pinyin names
		// stay in the array.
		String[] sections = new String[list.size() + keys.size()];
		int i = 0;
		for (Iterator it = keys.iterator(); it.hasNext();) {
			sections[i] = (String) it.next();
			i++;
		}
		String[] pinyinNames = new String[list.size()];
		for (int j = 0; j < list.size(); j++) {
			((CarBrandItem) list.get(j)).setPinYinName(PinyinUtil
					.toPinyin(((CarBrandItem) list.get(j)).getName().toString()));
			pinyinNames[j] = PinyinUtil.toPinyin(((CarBrandItem) list.get(j))
					.getName().toString());
		}
		System.arraycopy(pinyinNames, 0, sections, keys.size(),
				pinyinNames.length);
		Arrays.sort(sections, String.CASE_INSENSITIVE_ORDER);
		return sections;
	}

	//设置字母选择
	public void setupLetterIndex() {
		// Each letter view is 5% of the screen width wide and itemHeight tall, for example 36 px
		// wide on a 720 px screen, with 10 px padding on each side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (MyApplication.screenWidth * 0.05), itemHeight);
		for (int i = 0; i < letters.length; i++) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(params);
			tv.setText(letters[i]);
			tv.setPadding(10, 0, 10, 0);
			rootLayout.addView(tv);
			rootLayout.setOnTouchListener(new CarModelsIndexTouchListener(this));
		}
	}

	private void loadBrands() {
		// Starts a new thread and returns at once, and the loading dialog was already shown by
		// onCreate.
		CarBrandLoadThread thread = new CarBrandLoadThread(this);
		thread.start();
	}

	final void loadSeries(String brandId) {
		Map params = new HashMap();
		params.put("brandId", brandId);
		SeriesLoadThread thread = new SeriesLoadThread(this, params);
		thread.start();
	}

	//示系列的弹出窗口
	final void showSeriesPopup(ArrayList series) {
		// Inflates a fresh view and adapter on each call, replacing the previous popup references.
		popupView = getLayoutInflater().inflate(R.layout.menu_cx_xl, null);
		popupListView = (ListView) popupView.findViewById(R.id.xilei_listView);
		seriesAdapter = new XileiAdapter(this, series);
		popupListView.setAdapter(seriesAdapter);
		popupListView
				.setOnItemClickListener(new SeriesItemClickListener(this, series));
		// The popup is 80% of the screen width wide. Its height is the screen height minus twice
		// the brand bar height, for example 1280 - 2×96 = 1088 px.
		popupWindow = new PopupWindow(popupView,
				(int) (MyApplication.screenWidth * 0.8),
				MyApplication.screenHeight - ppLayout.getHeight()
						- ppLayout.getHeight());
		ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(background);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true); // 设置PopupWindow可触摸
		popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		popupWindow.setFocusable(true);
		// The popup starts 20% of the screen width in, so with its 80% width its right edge meets
		// the screen edge. The y offset (bottom - height) / 2 is half the bar's top, so bottom 200
		// and height 96 give 52.
		int ypos = ppLayout.getBottom();
		// 在品牌布局下方显示弹出窗口
		popupWindow.showAsDropDown(ppLayout,
				(int) (MyApplication.screenWidth * 0.2),
				(ypos - ppLayout.getHeight()) / 2);
		popupWindow.setTouchInterceptor(new CarModelsTouchListener(this));
	}

	final void loadModels(String seriesId) {
		Map params = new HashMap();
		params.put("seriesId", seriesId);
		ModelLoadThread thread = new ModelLoadThread(this, params);
		thread.start();
	}

	//示型号的弹出窗口
	final void showModelPopup(ArrayList models, int position) {
		// Built the same way as the series popup but for models, with a fresh view, adapter and
		// click listener over the given list.
		popupView = getLayoutInflater().inflate(R.layout.menu_cx_xh, null);
		popupListView = (ListView) popupView.findViewById(R.id.xh_listView);
		modelAdapter = new ModelListAdapter(this, models);
		popupListView.setAdapter(modelAdapter);
		popupListView
				.setOnItemClickListener(new ModelItemClickListener(this, models));

		// The popup is 60% wide and shown 40% in, so it also ends at the right screen edge. Its y
		// offset is half the bar's bottom, so a bottom of 200 gives 100.
		popupWindow = new PopupWindow(popupView,
				(int) (MyApplication.screenWidth * 0.6),
				MyApplication.screenHeight - ppLayout.getHeight()
						- ppLayout.getHeight());
		ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(background);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.update();
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setTouchable(true); // 设置PopupWindow可触摸
		popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
		popupWindow.setFocusable(true);
		int ypos = ppLayout.getBottom();
		// 在品牌布局下方显示弹出窗口
		popupWindow.showAsDropDown(ppLayout,
				(int) (MyApplication.screenWidth * 0.4), ypos / 2);
		popupWindow.setTouchInterceptor(new CarModelsTouchListener(this));
	}

	/**
	 * Saves the nine selection fields under chexing and shares the same map as
	 * MyApplication.carTypeMap, with hasCarTypeSelected set. Any field never set goes into the map
	 * as null.
	 */
	final void saveAndFinish() {
		Map params = new HashMap();
		params.put("pinpai_id", pinpaiId);
		params.put("pinpai_name", pinpaiName);
		params.put("xilie_id", xilieId);
		params.put("xilie_name", xilieName);
		params.put("xinghao_id", xinghaoId);
		params.put("xinghao_name", xinghaoName);
		params.put("xinghao_lyid", xinghaoLyid);
		params.put("grade", grade);
		params.put("rise", rise);
		PrefsStore.getInstance().save(getSharedPreferences("chexing", Activity.MODE_PRIVATE), params);
		MyApplication.carTypeMap = params;
		MyApplication.hasCarTypeSelected = true;
		// With goFlag true the activity just closes. Otherwise goActivity picks a screen to open,
		// and an unknown or missing code opens none, but this activity still closes.
		if (goFlag) {
			AppManager.getInstance().finishActivity(this);
		} else {
			if ("by".equals(goActivity)) {
				Intent intent = new Intent(this, SMBYActivity.class);
				startActivity(intent);
			} else if ("jly".equals(goActivity)) {
				Intent intent = new Intent(this, OrderSubmitActivity.class);
				intent.putExtra("module_id", "10");
				startActivity(intent);
			}else if ("cxxq".equals(goActivity)){
				Intent intent = new Intent(this, CxzqXiangqingActivity.class);
				startActivity(intent);
			} else if ("sqxc".equals(goActivity)) {
				Intent intent = new Intent(this, SQXCTxxxActivity.class);
				startActivity(intent);
			}
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cxpp_back:
			goBack();
			break;

		default:
			break;
		}
	}
}

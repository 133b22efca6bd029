/*
 * Lists the products passed in as a serializable list and lets the user filter them by brand
 * (pname) from a popup menu. initBrands collects the distinct brand names behind an "all brands"
 * entry; showMenu builds a fresh popup over that array, and filterByBrand swaps the list adapter
 * and item-click listener for the full list or for a filtered subset. Back closes the activity
 * through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import adapter.ProductAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.model.PreOnlineProductItem;
import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ByGhActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so these indices are shared by every instance and last beyond this activity.
	 */
	public static int selectedBrandIndex = 0;
	public static int selectedPriceIndex = 0;
	private LinearLayout backLayout;
	private LinearLayout topLayout;
	private LinearLayout menuLayout;
	private ListView listView;
	private ProductAdapter adapter;
	TextView productNameView;
	private View menuView;
	PopupWindow menuPopup;
	private ListView menuList;
	private MenuAdapter menuAdapter;
	static PreOnlineProductItem cachedItemA;
	static PreOnlineProductItem cachedItemB;
	String[] brandNames;
	ArrayList items = new ArrayList();
	/**
	 * The subset currently shown while a brand is chosen; its positions differ from those in
	 * items.
	 */
	ArrayList<PreOnlineProductItem> filteredItems;

	
	String brandName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_by_gh);
		AppManager.getInstance().addActivity(this);
		// 注冊AppManager
		AppManager.getInstance().addActivity(this);
		Intent i = getIntent();
		brandName = i.getStringExtra("by");
		// Replaces the initial empty list with the products from the intent; initBrands reads it
		// right away.
		items = (ArrayList) i.getSerializableExtra("Pre_online_product_item");
		initBrands();
		initViews();
		// Registered after initViews, which is where menuLayout is looked up.
		menuLayout.setOnClickListener(this);
		// An empty name shows the full list on first load.
		filterByBrand("");
	}
	/**
	 * An empty string shows everything; any other value keeps only the items whose pname equals it
	 * exactly. Each branch attaches its own click listener, because a position refers to a
	 * different list in each case.
	 */
	final void filterByBrand(String productName) {
		if("".equals(productName)){
			adapter = new ProductAdapter(this, items, "0");
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ByGhItemClickListener(this));
		}else{
			filteredItems = new ArrayList();
			for (PreOnlineProductItem o : (ArrayList<PreOnlineProductItem>) items) {
				if (productName.equals(o.getPname())) {
					filteredItems.add(o);
				}
			}
			adapter = new ProductAdapter(this, filteredItems, "0");
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ByGhFilteredItemClickListener(this));
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.by_gh_back:
			this.closeActivity();
			break;
		case R.id.by_gh_ll:
			showMenu();
			break;
		}
	}

	private void initBrands(){
		// LinkedHashSet drops repeated brands and keeps the order they were first seen.
		Set brandSet = new LinkedHashSet();
		for (int i = 0; i < items.size(); i++) {
			PreOnlineProductItem o = (PreOnlineProductItem) items.get(i);
			brandSet.add(o.getPname());
		}
		int pos = 0;
		// One extra slot for the all-brands entry at index 0, so products with pnames A, B, A give
		// ["全部品牌", "A", "B"].
		brandNames = new String[brandSet.size() + 1];
		brandNames[pos++] = "全部品牌";
		for (Iterator it = brandSet.iterator(); it.hasNext();) {
			brandNames[pos++] = (String) it.next();
		}
	}
	
	class MenuAdapter extends BaseAdapter {
		private String[] brands;
		private LayoutInflater inflater;

		public MenuAdapter(String[] brands) {
			this.brands = brands;
			this.inflater = LayoutInflater.from(ByGhActivity.this);
		}

		@Override
		public int getCount() {
			return this.brands.length;
		}

		@Override
		public Object getItem(int position) {
			return this.brands[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call instead of reusing convertView.
			View view = inflater.inflate(R.layout.bygh_menuitem, null);
			TextView item = (TextView) view.findViewById(R.id.bygh_item);
			item.setText(this.brands[position]);
			return view;
		}
	}

	private void showMenu() {
		// The menu view, adapter and popup are rebuilt each time the menu is opened.
		menuView = getLayoutInflater().inflate(R.layout.bygh_menulist,
				null);
		menuList = (ListView) menuView.findViewById(R.id.bygh_list);
		menuAdapter = new MenuAdapter(brandNames);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new ByGhPopupItemClickListener(this));
		// 设置PopupWindow的宽和高度
		menuPopup = new PopupWindow(menuView,
				MyApplication.screenWidth,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置透明背景
		ColorDrawable dw = new ColorDrawable(0);
		menuPopup.setBackgroundDrawable(dw);
		// 设置动画
		menuPopup.setAnimationStyle(R.style.PopupAnimation);
		menuPopup.update();
		menuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		menuPopup.setTouchable(true);
		// 设置可以触摸弹出框以外的区域
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
		// getBottom() minus getHeight() is the top bar's top edge, so the y offset is half of
		// that; a bar at top 100 with height 80 has bottom 180, which gives an offset of 50.
		int measuredHeight = topLayout.getBottom();
		menuPopup.showAsDropDown(topLayout, 0,
				(measuredHeight - topLayout.getHeight()) / 2);
		menuPopup.setTouchInterceptor(new ByGhTouchListener(this));
	}
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.by_gh_back);
		backLayout.setOnClickListener(this);
		topLayout = (LinearLayout) findViewById(R.id.by_gh_top);
		menuLayout = (LinearLayout) findViewById(R.id.by_gh_ll);
		productNameView = (TextView) findViewById(R.id.by_gh_pname);
		listView = (ListView) findViewById(R.id.by_gh_list);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.closeActivity();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	final private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

}

/*
 * Shows a list of stores read from the "store" shared preferences and, when the intent carries a
 * "pre_store" StoreInfo, a detail header for that store, which is then removed from the list.
 * onCreate binds the views first, then loads the list, fills or hides the header, and finally
 * hands the list to a StoreListAdapter. Tapping the distance or rating header sorts that same list
 * in place and refreshes the adapter. The back layout and the back key both close the page through
 * AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.StoreListAdapter;
import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.init.CrashHandler;
import app.model.StoreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class StoreListActivity extends Activity implements OnClickListener {

	// 距离排序
	private LinearLayout distanceLayout;
	private ImageView distanceIcon;
	// 评价排序
	private LinearLayout exit;
	private ImageView ratingIcon;
	// 店铺列表
	private ListView listView;
	private StoreListAdapter adapter;
	/**
	 * The adapter and both sort handlers share this one list, so sorting it in place reorders what
	 * the ListView shows once notifyDataSetChanged runs.
	 */
	ArrayList stores;
	// 返回
	private LinearLayout backLayout;

	// 当前店铺信息
	private RelativeLayout storeLayout;
	private ImageView logo;
	private TextView nameText;
	private TextView distanceText;
	private TextView addressText;
	private TextView ratingText;
	private TextView countText;
	private ImageView tagIcon1;
	private ImageView tagIcon2;
	private ImageView tagIcon3;
	private ImageView tagIcon4;
	private ImageView tagIcon5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView, because Android rejects a window feature request
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_store_list);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);

		// Views are bound first because every later step writes into them.
		bindViews();
		loadStores();

		StoreInfo store = (StoreInfo) this.getIntent().getSerializableExtra(
				"pre_store");
		if (store == null) {
			storeLayout.setVisibility(View.GONE);
		} else {
			fillStoreDetail(store);
		}
		// This runs after the header is filled, so the header store appears above the list and is
		// left out of it; with no pre_store the whole list is shown.
		showStores(store);
	}

	private void loadStores() {
		PrefsStore helper = PrefsStore.getInstance();
		stores = helper.readList(getSharedPreferences("store", MODE_PRIVATE), "stores");
	}

	private void showStores(StoreInfo store) {
		// 从列表中去掉当前店铺
		if (store != null) {
			// An Iterator is used so entries can be removed while walking the list, since removing
			// through the list itself would throw ConcurrentModificationException; every entry
			// with a matching id is dropped, not just the first.
			Iterator it = stores.iterator();
			while (it.hasNext()) {
				StoreInfo currentStore = (StoreInfo) it.next();
				if (currentStore.getId().equals(store.getId())) {
					it.remove();
				}
			}
		}
		adapter = new StoreListAdapter(this, stores, "1");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StoreListItemClickListener(this));
	}

	private void fillStoreDetail(StoreInfo store) {
		ImageLoaderHelper.displayImage(String.format("http://www.carservice.example%s", store.getImage()), logo);
		nameText.setText(store.getName());
		// getDistance() is a double, so the division keeps the fraction: 2500 becomes "2.5" before
		// scaling and "km" is appended.
		distanceText.setText(AppUtils.toScaledDecimal(String.valueOf(store.getDistance() / 1000)) + "km");
		// The province test below puts the literal first, so a null province takes the else branch
		// instead of throwing.
		String addr = null;
		// 上海市为直辖市，地址中不再拼接城市
		if("上海市".equals(store.getProvince())) {
		    addr = store.getProvince() + store.getArea() + store.getAddress();
		} else {
		    addr = store.getProvince() + store.getCity() + store.getArea() + store.getAddress();
		}
		addressText.setText(addr);
		ratingText.setText(store.getTotalScore());
		countText.setText(store.getOrderSum() + "单");
		logo.setOnClickListener(new StoreListDetailClickListener(this,store));
		
		// Each of the five assure flags shows its tag icon only when it is exactly "1"; any other
		// value, null included, hides it.
		if ("1".equals(store.getAssure1())) {
			tagIcon1.setVisibility(View.VISIBLE);
		} else {
			tagIcon1.setVisibility(View.GONE);
		}
		if ("1".equals(store.getAssure2())) {
			tagIcon2.setVisibility(View.VISIBLE);
		} else {
			tagIcon2.setVisibility(View.GONE);
		}
		if ("1".equals(store.getAssure3())) {
			tagIcon3.setVisibility(View.VISIBLE);
		} else {
			tagIcon3.setVisibility(View.GONE);
		}
		if ("1".equals(store.getAssure4())) {
			tagIcon4.setVisibility(View.VISIBLE);
		} else {
			tagIcon4.setVisibility(View.GONE);
		}
		if ("1".equals(store.getAssure5())) {
			tagIcon5.setVisibility(View.VISIBLE);
		} else {
			tagIcon5.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_sl_juli:
			distanceIcon.setBackgroundResource(R.drawable.around);
			ratingIcon.setBackgroundResource(R.drawable.evaluate1);
			// The adapter's own list is sorted in place, then refreshed, and the highlighted icon
			// moves to the distance header.
			Collections.sort(stores, new StoreListDistanceComparator());
			adapter.setItems(stores);
			adapter.notifyDataSetChanged();
			break;
		case R.id.ll_sl_pj:
			ratingIcon.setBackgroundResource(R.drawable.around);
			distanceIcon.setBackgroundResource(R.drawable.evaluate1);
			Collections.sort(stores, new StoreListRatingComparator());
			adapter.setItems(stores);
			adapter.notifyDataSetChanged();
			break;
		case R.id.sl_back:
			exit();
			break;
		default:
			break;
		}
	}

	private void bindViews() {
		distanceIcon = (ImageView) findViewById(R.id.iv_sl_juli);
		ratingIcon = (ImageView) findViewById(R.id.iv_sl_pf);
		listView = (ListView) findViewById(R.id.sl_listview);
		distanceLayout = (LinearLayout) findViewById(R.id.ll_sl_juli);
		distanceLayout.setOnClickListener(this);
		exit = (LinearLayout) findViewById(R.id.ll_sl_pj);
		exit.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.sl_back);
		backLayout.setOnClickListener(this);

		logo = (ImageView) findViewById(R.id.sl_logo);
		nameText = (TextView) findViewById(R.id.sl_name);
		distanceText = (TextView) findViewById(R.id.sl_jl);
		addressText = (TextView) findViewById(R.id.sl_dz);
		ratingText = (TextView) findViewById(R.id.sl_pj);
		countText = (TextView) findViewById(R.id.sl_num);
		storeLayout = (RelativeLayout) findViewById(R.id.sl_store);

		tagIcon1 = (ImageView) findViewById(R.id.sl_iv_1);
		tagIcon2 = (ImageView) findViewById(R.id.sl_iv_2);
		tagIcon3 = (ImageView) findViewById(R.id.sl_iv_3);
		tagIcon4 = (ImageView) findViewById(R.id.sl_iv_4);
		tagIcon5 = (ImageView) findViewById(R.id.sl_iv_5);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through AppManager instead of the default handling, and returning false
		// skips super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * Both the back layout and the back key close the page through this method, which hands the
	 * activity to AppManager.
	 */
	final void exit() {
		AppManager.getInstance().finishActivity(this);
	}

	class StoreListDistanceComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			StoreInfo s1 = (StoreInfo) obj1;
			StoreInfo s2 = (StoreInfo) obj2;
			// Sorts ascending by distance: 800 against 1200 gives -1, so the nearer store comes
			// first, and equal distances give 0 and keep their order because Collections.sort is
			// stable.
			return s1.getDistance()>s2.getDistance()?1:(s1.getDistance()<s2.getDistance()?-1:0);
		}
	}

	class StoreListRatingComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			StoreInfo s1 = (StoreInfo) obj1;
			StoreInfo s2 = (StoreInfo) obj2;
			// Each score goes through AppUtils.toScaledDecimal and back through its string form to
			// a double; a string that Double.valueOf cannot parse throws NumberFormatException,
			// which aborts the sort.
			double d1 = Double.valueOf(AppUtils.toScaledDecimal(s1.getTotalScore()).toString()).doubleValue();
			double d2 = Double.valueOf(AppUtils.toScaledDecimal(s2.getTotalScore()).toString()).doubleValue();
			// The arguments are swapped for descending order, so scores 4.5 and 4.8 give a
			// positive result and 4.8 is placed first.
			return Double.compare(d2, d1);
		}
	}
}

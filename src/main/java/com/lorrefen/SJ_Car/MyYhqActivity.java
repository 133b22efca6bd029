/*
 * Coupon screen with an unused tab and a used tab. Each onResume shows the loading dialog and
 * starts a CouponLoadThread with the stored uid, so returning from the bind-coupon screen reloads
 * the data. The four lists, three ListViews and three adapters are package-private. The tabs read
 * the list sizes to choose between the empty layout and the content layout. A tab tap recolours
 * the labels, moves the red dot and swaps which tab layout is visible.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.CouponListAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyYhqActivity extends Activity implements OnClickListener {

	LinearLayout hintLayout;
	LinearLayout hintLayout2;

	private LinearLayout backLayout;

	/**
	 * The tab cases in onClick call size() on usedCouponList, unusedList and expiredList, so those
	 * must be non-null before either tab is tapped. couponList is not read in this class.
	 */
	ArrayList couponList;
	ArrayList usedCouponList;
	ArrayList unusedList;
	ArrayList expiredList;

	private Map userInfo;

	ListView listView0;
	ListView listView1;
	ListView listView2;

	/**
	 * 用于展示未使用优惠券的View
	 */
	private LinearLayout unusedLayout;

	/**
	 * 用于展示已使用优惠券的View
	 */
	private LinearLayout usedLayout;

	private Button toBindButton;

	/**
	 * 未使用优惠券按钮
	 */
	private RelativeLayout unusedTab;

	/**
	 * 已使用优惠券按钮
	 */
	private RelativeLayout usedTab;

	/**
	 * 未使用优惠券按钮文字
	 */
	private TextView unusedTabText;

	/**
	 * 已使用优惠券按钮文字
	 */
	private TextView usedTabText;

	/**
	 * 切换
	 */
	private View unusedRedDot;

	/**
	 * 切换
	 */
	private View usedRedDot;

	LinearLayout unusedEmptyLayout;

	LinearLayout unusedContentLayout;

	LinearLayout filterLayout;

	HttpClientHelper requestHelper;

	CouponListAdapter listAdapter0;
	CouponListAdapter listAdapter1;
	CouponListAdapter listAdapter2;

	@Override
	protected void onResume() {
		// Runs on every return to the foreground. This includes the first start, where onCreate's
		// initViews has already bound hintLayout.
		loadCoupons();
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_yhq);

		AppManager.getInstance().addActivity(this);
		
		AppManager.getInstance().addActivity(this);

		userInfo = PrefsStore.getInstance().readMap(this.getSharedPreferences("grzx", Context.MODE_PRIVATE));

		requestHelper = new HttpClientHelper();

		initViews();
	}

	private void loadCoupons() {

		// INVISIBLE keeps the hint's space in the layout while the request runs.
		hintLayout.setVisibility(View.INVISIBLE);

		LoadingDialogManager.getInstance().showLoading(this);

		Map<String, String> params = new HashMap<String, String>();
		// Keyed by the uid from the "grzx" map, which is read once in onCreate.
		params.put("uid", (String) userInfo.get("uid"));

		CouponLoadThread loadThread = new CouponLoadThread(this, params);
		loadThread.start();

	}

	private void initViews() {

		filterLayout = (LinearLayout) this.findViewById(R.id.ll_my_yhq_ysx);
		unusedContentLayout = (LinearLayout) this.findViewById(R.id.ll_myYhq4);
		unusedEmptyLayout = (LinearLayout) this.findViewById(R.id.ll_myYhq3);
		hintLayout2 = (LinearLayout) this.findViewById(R.id.ll_myYhq2);
		hintLayout = (LinearLayout) this.findViewById(R.id.ll_myYhq);

		backLayout = (LinearLayout) this.findViewById(R.id.ll_my_yhq_back);
		backLayout.setOnClickListener(this);
		unusedLayout = (LinearLayout) findViewById(R.id.my_yhq_ll1);
		usedLayout = (LinearLayout) findViewById(R.id.my_yhq_ll2);
		listView0 = (ListView) findViewById(R.id.my_yhq_listview0);
		listView1 = (ListView) findViewById(R.id.my_yhq_listview1);
		listView2 = (ListView) findViewById(R.id.my_yhq_listview2);
		toBindButton = (Button) findViewById(R.id.my_yhq_tobd);
		toBindButton.setOnClickListener(this);
		usedTab = (RelativeLayout) findViewById(R.id.my_yhq_ysy);
		unusedTab = (RelativeLayout) findViewById(R.id.my_yhq_wsy);
		usedTab.setOnClickListener(this);
		unusedTab.setOnClickListener(this);
		unusedTabText = (TextView) findViewById(R.id.my_yhq_text1);
		usedTabText = (TextView) findViewById(R.id.my_yhq_text2);
		unusedRedDot = findViewById(R.id.my_yhq_red1);
		usedRedDot = findViewById(R.id.my_yhq_red2);

	}

	Handler handler = new YhqMessageHandler(this);

	@Override
	public void onClick(View v) {

		// Both colour lists are loaded on every click, including back and bind.
		ColorStateList colorStateList = this.getResources().getColorStateList(R.color.red);
		ColorStateList colorStateList2 = this.getResources().getColorStateList(R.color.colorOne);

		switch (v.getId()) {
		case R.id.ll_my_yhq_back:
			// Finishes through AppManager, the same way the back key does.
			AppManager.getInstance().finishActivity(MyYhqActivity.this);
			break;
		case R.id.my_yhq_tobd:
			Intent intent = new Intent(this, MyBdYhqActivity.class);
			startActivity(intent);
			break;
		case R.id.my_yhq_wsy:
			unusedTabText.setTextColor(colorStateList);
			usedTabText.setTextColor(colorStateList2);
			unusedRedDot.setVisibility(View.VISIBLE);
			usedRedDot.setVisibility(View.GONE);
			unusedLayout.setVisibility(View.VISIBLE);
			usedLayout.setVisibility(View.GONE);

			// The unused tab counts as empty only when both unusedList and expiredList are empty;
			// a single expired coupon is enough to show the content layout.
			if (unusedList.size() == 0 && expiredList.size() == 0) {
				unusedEmptyLayout.setVisibility(View.VISIBLE);
				unusedContentLayout.setVisibility(View.GONE);
			} else {
				unusedEmptyLayout.setVisibility(View.GONE);
				unusedContentLayout.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.my_yhq_ysy:

			unusedTabText.setTextColor(colorStateList2);
			usedTabText.setTextColor(colorStateList);
			unusedRedDot.setVisibility(View.GONE);
			usedRedDot.setVisibility(View.VISIBLE);
			unusedLayout.setVisibility(View.GONE);
			usedLayout.setVisibility(View.VISIBLE);

			// The used tab toggles the same unusedEmptyLayout and unusedContentLayout pair,
			// deciding only on usedCouponList.
			if (usedCouponList.size() == 0) {

				unusedEmptyLayout.setVisibility(View.VISIBLE);
				unusedContentLayout.setVisibility(View.GONE);

			} else {

				unusedEmptyLayout.setVisibility(View.GONE);
				unusedContentLayout.setVisibility(View.VISIBLE);

			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(MyYhqActivity.this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

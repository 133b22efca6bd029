/*
 * Lets the user pick a coupon for a given module and item, split into a usable tab and an unusable
 * tab. onCreate reads module_id, item_id and destatus from the intent and uid from the "grzx"
 * preferences, then hides the content, shows a loading dialog and starts YouhuiquanLoadThread with
 * those values. Each tab click recolors the two tab labels, moves the indicator and leaves exactly
 * one of four layouts visible: that tab's list or its empty view. The confirm button opens a
 * CouponRuleDialog that cannot be cancelled when destatus is "1", and otherwise closes the page.
 * CouponAdapter renders either list and keeps its checked states in a static map keyed by
 * position.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import app.init.CrashHandler;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.CarModels.Coupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TxxxYouhuiquanActivity extends Activity implements OnClickListener {

	private RelativeLayout usableLayout, unusableLayout;
	private TextView usableText, unusableText;
	private View usableIndicator, unusableIndicator;
	private LinearLayout backLayout;

	ListView usableList;
	ListView unusableList;
	LinearLayout usableListLayout;
	LinearLayout usableEmptyLayout;
	LinearLayout unusableListLayout;
	LinearLayout unusableEmptyLayout;

	LinearLayout contentLayout;
	LinearLayout footerLayout;

	private Button confirmButton;

	private String userId;
	/**
	 * The default "0" is replaced in onCreate by the destatus extra, which is null when absent; a
	 * null then counts as not "1" at confirm.
	 */
	private String status = "0";
	private String moduleId;
	private String itemId;

	HttpClientHelper helper;
	CouponAdapter usableAdapter;
	CouponAdapter unusableAdapter;
	Handler handler = new YouhuiquanHandler(this);
	
	/**
	 * Both lists must be assigned before either tab is clicked, since the tab handlers read their
	 * size.
	 */
	ArrayList<Coupon> usableCoupons;
	ArrayList unusableCoupons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txxx_youhuiquan);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);

		helper = new HttpClientHelper();

		Intent intent = getIntent();
		moduleId = intent.getStringExtra("module_id");
		itemId = intent.getStringExtra("item_id");
		status = intent.getStringExtra("destatus");

		SharedPreferences sp = getSharedPreferences("grzx", Context.MODE_PRIVATE);
		// This is the empty string when no uid is saved, and it is sent as is in the request.
		userId = sp.getString("uid", "");

		// bindViews must come before requestCoupons, which hides contentLayout.
		bindViews();
		requestCoupons();
	}

	private void bindViews() {
		confirmButton = (Button) findViewById(R.id.txxx_yhq_qd);
		confirmButton.setOnClickListener(this);

		usableLayout = (RelativeLayout) findViewById(R.id.txxx_yhq_ksy);
		usableLayout.setOnClickListener(this);
		unusableLayout = (RelativeLayout) findViewById(R.id.txxx_yhq_bksy);
		unusableLayout.setOnClickListener(this);
		usableText = (TextView) findViewById(R.id.txxx_yhq_text1);
		unusableText = (TextView) findViewById(R.id.txxx_yhq_text2);
		usableIndicator = findViewById(R.id.txxx_yhq_red1);
		unusableIndicator = findViewById(R.id.txxx_yhq_red2);

		backLayout = (LinearLayout) findViewById(R.id.txxx_yhq_back);
		backLayout.setOnClickListener(this);

		usableList = (ListView) findViewById(R.id.txxx_yhq_listview);

		unusableList = (ListView) findViewById(R.id.txxx_yhq_listview2);

		usableListLayout = (LinearLayout) findViewById(R.id.txxx_yhq_ksy1);
		usableEmptyLayout = (LinearLayout) findViewById(R.id.txxx_yhq_ksy2);
		unusableListLayout = (LinearLayout) findViewById(R.id.txxx_yhq_bksy1);
		unusableEmptyLayout = (LinearLayout) findViewById(R.id.txxx_yhq_bksy2);

		contentLayout = (LinearLayout) findViewById(R.id.txxx_yhq1);
		footerLayout = (LinearLayout) findViewById(R.id.txxx_yhq2);
	}

	@Override
	public void onClick(View v) {
		@SuppressWarnings("deprecation")
		ColorStateList red = getResources().getColorStateList(R.color.red);
		@SuppressWarnings("deprecation")
		ColorStateList black = getResources().getColorStateList(R.color.colorOne);
		switch (v.getId()) {
		case R.id.txxx_yhq_back:
			AppManager.getInstance().finishActivity(this);
			break;

		case R.id.txxx_yhq_ksy:
			usableText.setTextColor(red);
			unusableText.setTextColor(black);
			usableIndicator.setVisibility(View.VISIBLE);
			unusableIndicator.setVisibility(View.GONE);
			// Each branch leaves exactly one of the four list and empty layouts VISIBLE: the
			// usable empty view when there are no usable coupons, otherwise the usable list.
			if (usableCoupons.size() == 0) {
				usableListLayout.setVisibility(View.GONE);
				usableEmptyLayout.setVisibility(View.VISIBLE);
				unusableListLayout.setVisibility(View.GONE);
				unusableEmptyLayout.setVisibility(View.GONE);
			} else {
				usableListLayout.setVisibility(View.VISIBLE);
				usableEmptyLayout.setVisibility(View.GONE);
				unusableListLayout.setVisibility(View.GONE);
				unusableEmptyLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.txxx_yhq_bksy:
			usableText.setTextColor(black);
			unusableText.setTextColor(red);
			usableIndicator.setVisibility(View.GONE);
			unusableIndicator.setVisibility(View.VISIBLE);
			// This mirrors the usable tab: it shows the unusable list, or its empty view when that
			// list is empty.
			if (unusableCoupons.size() == 0) {
				usableListLayout.setVisibility(View.GONE);
				usableEmptyLayout.setVisibility(View.GONE);
				unusableListLayout.setVisibility(View.GONE);
				unusableEmptyLayout.setVisibility(View.VISIBLE);
			} else {
				usableListLayout.setVisibility(View.GONE);
				usableEmptyLayout.setVisibility(View.GONE);
				unusableListLayout.setVisibility(View.VISIBLE);
				unusableEmptyLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.txxx_yhq_qd:
			// status comes from the destatus extra, and only the exact string "1" opens the rule
			// dialog.
			if ("1".equals(status)) {
				CouponRuleDialog couponDialog = new CouponRuleDialog(this, "0",this);
				couponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// With both flags off, neither a touch outside the dialog nor the back key closes
				// it.
				couponDialog.setCanceledOnTouchOutside(false);
				couponDialog.setCancelable(false);
				couponDialog.show();
			} else {
				exit();
			}
			break;
		default:
			break;
		}
	}

	private void requestCoupons() {
		// INVISIBLE keeps the layout's space while the loading dialog is showing.
		contentLayout.setVisibility(View.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(this);
		Map params = new HashMap();
		params.put("uid", userId);
		params.put("module_id", moduleId);
		params.put("item_id", itemId);
		// The load runs off the main thread; a missing extra goes into the map as a null value,
		// which HashMap allows.
		YouhuiquanLoadThread t = new YouhuiquanLoadThread(this, params);
		t.start();
	}

	private void exit() {
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	public static class CouponAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ArrayList coupons = null;
		/**
		 * Because this map is static, every CouponAdapter instance, usable and unusable alike,
		 * reads and writes the same position-to-checked map, and the map lives on after the
		 * activity is gone.
		 */
		public static HashMap checkedStates = new HashMap();
		private int mode;

		public CouponAdapter(Context context, ArrayList items, int mode1) {
			coupons = items;
			mode = mode1;
			inflater = LayoutInflater.from(context);
			SharedPreferences sp = context.getSharedPreferences("txxxyhq", Context.MODE_PRIVATE);
			// Checks are reset only when the "txxxyhq" preferences lack a "position" key;
			// otherwise the entries already in the shared map are kept.
			if (!sp.contains("position")) resetChecks();
		}

		/**
		 * Only positions 0 to size-1 are set to false, and keys at or past the size keep their
		 * values, so after a 5-item list a 3-item reset leaves keys 3 and 4 untouched.
		 */
		public void resetChecks() {
			for (int i = 0; i < coupons.size(); i++) {
				checkedStates.put(i, false);
			}
		}

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			CouponViewHolder holder = null;
			// A recycled row reuses the holder stored in its tag, so findViewById runs only once
			// for each inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_youhuiquan, null);
				holder = new CouponViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.txxx_yhq_listview_item_name);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txxx_yhq_listview_item_time);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.txxx_yhq_listview_item_price);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.txxx_yhq_listview_item_cb);
				holder.background = (LinearLayout) convertView
						.findViewById(R.id.txxx_yhq_listview_item_bg);
				holder.checkBoxLayout = (LinearLayout) convertView
						.findViewById(R.id.txxx_yhq_listview_item_llcb);
				convertView.setTag(holder);
			} else {
				holder = (CouponViewHolder) convertView.getTag();
			}
			// Every field is set on each call, because a recycled row would otherwise still show
			// the previous coupon's values.
			holder.nameText.setText(((Coupon) coupons.get(position)).getName());
			holder.priceText.setText(((Coupon) coupons.get(position)).getCash() + "元");
			holder.timeText.setText("失效日期:"+((Coupon) coupons.get(position)).getEndtime());
			// A position with no entry in checkedStates is shown unchecked.
			holder.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
			// Mode 0 is the usable style with a visible checkbox and mode 1 the unusable style
			// without one; any other mode leaves the background and checkbox visibility as the
			// recycled row had them.
			if (mode == 0) {
				holder.background.setBackgroundResource(R.drawable.keshiyong1);
				holder.checkBoxLayout.setVisibility(View.VISIBLE);
			} else if (mode == 1) {
				holder.background.setBackgroundResource(R.drawable.bukeyong);
				holder.checkBoxLayout.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * getView can read these private fields because Java allows access to private members
		 * anywhere within the enclosing top-level class.
		 */
		public class CouponViewHolder {
			private TextView nameText = null;
			private TextView timeText = null;
			private TextView priceText = null;
			public CheckBox checkBox = null;
			private LinearLayout background = null;
			private LinearLayout checkBoxLayout = null;
		}
	}
}

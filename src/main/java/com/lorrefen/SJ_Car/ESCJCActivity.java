/*
 * Shows a car-check options screen for the user's saved car. onCreate reads the car info map
 * through CarInfoReader, wires views and click listeners, shows the brand and model names, then
 * hides the content and starts a LoadCategoriesThread with cid "9" behind a loading dialog; it
 * also clears the "escjctijiao" preferences each time it is created. OptionAdapter renders each
 * CheckOption as a radio button with its price, reusing rows through ViewHolder. The back key
 * calls goBack, which opens MainActivity.
 */
package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import model.CheckOption;
import model.CheckSelection;
import app.init.HttpClientHelper;
import prefs.CarInfoReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ESCJCActivity extends Activity {
	HttpClientHelper taskHolder;

	TextView labelView;
	TextView totalPriceView;
	TextView moreView;
	TextView hintView;
	TextView tipView;
	ListView optionList;
	OptionAdapter optionAdapter;
	Map params = new HashMap();
	Handler handler = new EscjcHandler(this);
	TextView titleView;

	CheckSelection selection;
	ArrayList options;
	LinearLayout contentLayout;
	LinearLayout errorLayout;
	LinearLayout emptyLayout;
	CarInfoReader loader;
	/**
	 * Starts at -1, which matches no row position.
	 */
	int selectedIndex = -1;
	private TextView carModelView;
	private LinearLayout backLayout;
	private LinearLayout confirmLayout;
	private TextView specView;
	Map carInfo;
	private TextView callView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_escjc);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		loader = new CarInfoReader(this);
		carInfo = loader.readCarInfo();
		// Must run before showCarInfo and loadCategories, which use carModelView and
		// contentLayout.
		initViews();
		showCarInfo(carInfo);
		loadCategories();

		// 清空 escjctijiao 缓存
		SharedPreferences cacheDn = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
		// commit writes synchronously, so the store is empty before onCreate returns.
		cacheDn.edit().clear().commit();
	}

	/* 开启线程请求数据，参数 cid=9 */
	private void loadCategories() {
		// INVISIBLE keeps the layout's space, unlike GONE, so the screen does not shift when it is
		// shown again.
		contentLayout.setVisibility(View.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(ESCJCActivity.this);
		taskHolder = new HttpClientHelper();
		Map reqParams = new HashMap();
		reqParams.put("cid", "9");
		Thread getCates = new LoadCategoriesThread(this, reqParams);
		getCates.start();
	}

	/** 初始化子控件 */
	private void initViews() {
		// 页面布局的整体控件
		contentLayout = (LinearLayout) findViewById(R.id.escjc_loading1);
		errorLayout = (LinearLayout) findViewById(R.id.escjc_loading2);
		emptyLayout = (LinearLayout) findViewById(R.id.escjc_loading3);

		optionList = (ListView) findViewById(R.id.esc_listView);// 车检查选项列表
		tipView = (TextView) findViewById(R.id.tv_escjc_tan);// 车检查提示
		titleView = (TextView) findViewById(R.id.tv_esc_title);// 车检查选项的标题
		totalPriceView = (TextView) findViewById(R.id.tv_esc_zongjia);// 车检查的总价

		// 确认按钮
		confirmLayout = (LinearLayout) findViewById(R.id.esc_queding);
		confirmLayout.setOnClickListener(new ConfirmClickListener(this));

		// 返回按钮
		backLayout = (LinearLayout) findViewById(R.id.ll_esc_back);
		backLayout.setOnClickListener(new EscjcBackListener(this));

		// 我的爱车
		carModelView = (TextView) findViewById(R.id.tv_esc_chexing);// 我的爱车车型信息
		specView = (TextView) findViewById(R.id.tv_esc_ggcx);// 我的爱车规格车型
		specView.setOnClickListener(new SpecClickListener(this));

		// 客服电话
		callView = (TextView) findViewById(R.id.tv_esc_call);
		callView.setOnClickListener(new EscjcCallClickListener(this));
	}

	/** 显示车辆信息 */
	private void showCarInfo(Map map) {
		loader = new CarInfoReader(this);
		// A missing key gives null from the map, which string concatenation prints as "null".
		carModelView.setText(map.get("pinpai_name") + " "
				+ map.get("xinghao_name"));
		carModelView.setSingleLine(true);
		// With setSingleLine, long names are cut at the end with an ellipsis instead of wrapping.
		carModelView.setEllipsize(TextUtils.TruncateAt.END);
		carModelView.setOnClickListener(new CarModelClickListener(this));
	}

	/** 按下硬件按钮返回 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void goBack() {
		// Unlike the brand picker's goBack, this does not call finishActivity.
		Intent i = new Intent(ESCJCActivity.this, MainActivity.class);
		startActivity(i);
	}

	/**车检查的选项的adapter*/
	public class OptionAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		ArrayList items;
		boolean visible = true;
		TextView titleView;

		public OptionAdapter(Context context, ArrayList data,
				TextView titleView, String layout) {
			// Keeps the caller's list itself, so later changes to it show after
			// notifyDataSetChanged.
			this.items = data;
			this.titleView = titleView;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int item) {
			return items.get(item);
		}

		@Override
		public long getItemId(int id) {
			// The row position serves as its id.
			return id;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			// Inflates and caches the child views only when no recycled row is offered; otherwise
			// the cached holder is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_escjc, null);
				vh = new ViewHolder();
				vh.radio = (RadioButton) convertView
						.findViewById(R.id.bt_escjc_item);
				vh.priceView = (TextView) convertView
						.findViewById(R.id.tv_escjc_price);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Text is rebound on every call because a recycled row still holds the previous row's
			// data.
			vh.radio.setText(((CheckOption) items.get(position))
					.getName());
			vh.priceView.setText(((CheckOption) items.get(position))
					.getPrice());
			// A focusable child would take clicks away from the list row.
			vh.radio.setFocusable(false);
			// The radio's view id becomes its row position.
			vh.radio.setId(position);
			// A new listener replaces the old one each time so a recycled radio reports its
			// current position.
			vh.radio
					.setOnCheckedChangeListener(new OptionCheckedListener(this,position));

			return convertView;
		}
	}

	/**
	 * Holds a row's looked-up views so getView does not call findViewById again for recycled rows.
	 */
	public final class ViewHolder {
		private RadioButton radio;
		private TextView priceView;
	}

}

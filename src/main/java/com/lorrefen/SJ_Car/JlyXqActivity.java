/*
 * Shows one dashcam package named by the "annex_id" extra and lets the user pick a quantity and
 * buy it. onCreate hides the content, shows the loading dialog and starts two threads at once: one
 * fetches the package by id, the other loads its detail page with cid "10". XqDetailHandler and
 * XqWebViewClient then fill the views. loadOptions, loadAnnexItems and refreshAnnexList build the
 * picture list in that order. onClick keeps the quantity between 1 and the package's limit, and
 * buy turns it into the saved order before opening either the order form or the car picker.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 行车记录仪套餐详情: one package read by getAnnex from the extra "annex_id", its pictures and its
 * HTML detail. Buying saves the order data in "jlytijiao" and goes on to the order form.
 */
public class JlyXqActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate before either thread starts, so it already exists when they run.
	 */
	HttpClientHelper requestHelper;
	Handler handler = new XqDetailHandler(this);
	/**
	 * onClick's plus case and buy both dereference this, so it must be set before those buttons
	 * are used.
	 */
	CarModels.AnnexDetail annex;
	/**
	 * Non-empty main picture paths, collected by loadOptions.
	 */
	ArrayList<String> optionItems;
	/**
	 * Non-empty service picture paths; refreshAnnexList puts optionItems in front of these.
	 */
	ArrayList<String> annexItems;
	AnnexAdapter annexAdapter;

	private String annexId;
	private LinearLayout backLayout;
	LinearLayout contentLayout;
	LinearLayout errorLayout;
	ListView annexListView;
	WebView webView;
	TextView titleText;
	TextView countText;
	TextView nameText;
	TextView depositText;
	TextView priceText;
	TextView quantityText;
	Button minusButton;
	Button plusButton;
	Button addToCartButton;
	Button buyNowButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because a window feature can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jly_xq);
		AppManager.getInstance().addActivity(this);

		requestHelper = new HttpClientHelper();
		// Read before the threads start, because both requests send it as "id".
		annexId = getIntent().getStringExtra("annex_id");
		bindViews();
		// The content stays hidden until XqDetailHandler has filled it.
		contentLayout.setVisibility(View.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(this);

		Map params = new HashMap();
		params.put("id", annexId);
		new XqAnnexFetchThread(this, params).start();

		Map imageParams = new HashMap();
		imageParams.put("id", annexId);
		imageParams.put("cid", "10");
		// The two requests run in parallel and neither waits for the other.
		new XqImageLoadThread(this, imageParams).start();
	}

	private void bindViews() {
		backLayout = (LinearLayout) findViewById(R.id.jlyxq_back);
		backLayout.setOnClickListener(this);
		contentLayout = (LinearLayout) findViewById(R.id.jlyxq_content);
		errorLayout = (LinearLayout) findViewById(R.id.jlyxq_404);
		annexListView = (ListView) findViewById(R.id.jlyxq_listview);
		webView = (WebView) findViewById(R.id.jlyxq_web);
		webView.setWebViewClient(new XqWebViewClient(this));
		titleText = (TextView) findViewById(R.id.jlyxq_title);
		countText = (TextView) findViewById(R.id.jlyxq_count);
		nameText = (TextView) findViewById(R.id.jlyxq_name);
		depositText = (TextView) findViewById(R.id.jlyxq_deposit);
		priceText = (TextView) findViewById(R.id.jlyxq_price);
		quantityText = (TextView) findViewById(R.id.jlyxq_num);
		minusButton = (Button) findViewById(R.id.jlyxq_minus);
		plusButton = (Button) findViewById(R.id.jlyxq_plus);
		addToCartButton = (Button) findViewById(R.id.jlyxq_buy_deposit);
		buyNowButton = (Button) findViewById(R.id.jlyxq_buy);
	}

	/** 套餐主图 */
	final void loadOptions(CarModels.AnnexDetail annex) {
		// Pictures are appended in order 1 to 4, and null or empty paths are skipped, so the list
		// gets zero to four entries.
		addPicture(optionItems, annex.getMasterPic1());
		addPicture(optionItems, annex.getMasterPic2());
		addPicture(optionItems, annex.getMasterPic3());
		addPicture(optionItems, annex.getMasterPic4());
	}

	/** 服务图片 */
	final void loadAnnexItems(CarModels.AnnexDetail annex) {
		addPicture(annexItems, annex.getSevicePic1());
		addPicture(annexItems, annex.getSevicePic2());
		addPicture(annexItems, annex.getSevicePic3());
		addPicture(annexItems, annex.getSevicePic4());
	}

	/** The list shows the main pictures first, then the service pictures. */
	final void refreshAnnexList() {
		// Inserting at index 0 keeps the options in their order: options [a, b] and service
		// pictures [x] give [a, b, x]. A second call would put the options in twice.
		annexItems.addAll(0, optionItems);
	}

	private void addPicture(ArrayList<String> list, String path) {
		// Skips null and empty paths, so no blank picture entry reaches the list.
		if (path != null && !"".equals(path)) {
			list.add(path);
		}
	}

	@Override
	public void onClick(View v) {
		int quantity;
		switch (v.getId()) {
		case R.id.jlyxq_back:
			exitActivity();
			break;
		case R.id.jlyxq_minus:
			// Integer.parseInt throws NumberFormatException if the shown text is not a number.
			quantity = Integer.parseInt(quantityText.getText().toString());
			// Lower bound is 1; at 1 the tap changes nothing.
			if (quantity > 1) {
				quantityText.setText(String.valueOf(quantity - 1));
			}
			break;
		case R.id.jlyxq_plus:
			// One order takes at most limit_buy packages.
			quantity = Integer.parseInt(quantityText.getText().toString());
			// The limit is parsed again on each tap. With limit "3", a shown 2 becomes 3 and a
			// shown 3 stays 3.
			if (quantity < Integer.parseInt(annex.getLimitBuy())) {
				quantityText.setText(String.valueOf(quantity + 1));
			}
			break;
		case R.id.jlyxq_buy_deposit:
			// destatus "1": the order is paid by deposit first.
			buy("1");
			break;
		case R.id.jlyxq_buy:
			// Same order data as the deposit case, but with destatus "0".
			buy("0");
			break;
		default:
			break;
		}
	}

	/**
	 * Saves what the order form reads from "jlytijiao". Without a chosen car the car picker comes
	 * first; it opens the order form (module_id "10") itself once a car is chosen.
	 */
	private void buy(String destatus) {
		String quantity = quantityText.getText().toString();
		// Brand, series and model names of the chosen car, read from "chexing" to build the car
		// text below.
		Map carInfo = PrefsStore.getInstance().readMap(getSharedPreferences("chexing", Context.MODE_PRIVATE));
		Map submitMap = new HashMap();
		submitMap.put("meal_id", annex.getId());
		submitMap.put("annex_count", quantity);
		// The total is computed exactly in BigDecimal: price "29.90" times quantity "2" gives
		// "59.80". A price that is not a number throws NumberFormatException.
		submitMap.put("prices", new BigDecimal(annex.getPrice()).multiply(new BigDecimal(quantity)).toString());
		submitMap.put("discount_amount", annex.getReservedTwo());
		submitMap.put("destatus", destatus);
		// A missing key shows up as the text "null" inside the joined car name.
		submitMap.put("car", carInfo.get("pinpai_name") + " " + carInfo.get("xilie_name") + " " + carInfo.get("xinghao_name"));
		// Saved before either activity starts, so the next screen finds it already stored.
		PrefsStore.getInstance().save(getSharedPreferences("jlytijiao", Context.MODE_PRIVATE), submitMap);

		// The car-selected flag is read at tap time. The picker gets "goActivity" "jly" and
		// "goFlag" false.
		if (MyApplication.hasCarTypeSelected) {
			Intent intent = new Intent(this, OrderSubmitActivity.class);
			intent.putExtra("module_id", "10");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CarModelsActivity.class);
			intent.putExtra("goActivity", "jly");
			intent.putExtra("goFlag", false);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes through AppManager and returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitActivity() {
		// Finishes through AppManager, where onCreate registered this activity.
		AppManager.getInstance().finishActivity(this);
	}
}

/*
 * Fills the sale detail screen once SaleItemsThread reports message 1. It shows the introduce
 * HTML, meal name and meal price, starts the web detail load, saves an order summary to the
 * cxzqtijiao preferences, and attaches a CartDetailAdapter over the sale items. Message 404 swaps
 * the content for the error layout. Message 0, sent when the server answers 0, reaches the default
 * branch and changes nothing.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import adapter.CartDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SaleDetailHandler extends Handler {

	final CxzqXiangqingActivity activity;

	SaleDetailHandler(CxzqXiangqingActivity xiangqingActivity) {
		super();
		this.activity = xiangqingActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 1:
			this.activity.items = ((ArrayList) message.obj);
			// modelId holds the introduce HTML and shopId the meal name, both copied by
			// SaleItemsThread from the last item it parsed.
			String introduce = this.activity.modelId;
			Spanned introduceText = Html.fromHtml(introduce, null, null);
			this.activity.webTitleText.setText(introduceText);
			String mealName = this.activity.shopId;
			this.activity.titleText.setText(mealName);
			String mealPrice = CxzqXiangqingActivity.totalPrice;
			this.activity.totalPriceText.setText(mealPrice);
			String sid = this.activity.sharedPrefs.getString("sid", "");
			this.activity.loadWebDetail(sid,"16");
			Map submitMap = new HashMap();
			// A missing brand, series or model entry appears as the text null, since
			// String.valueOf and append both print a null String that way; for example X, missing,
			// Y gives X null Y.
			StringBuilder carBuilder = new StringBuilder(String
					.valueOf((String) this.activity.carInfo.get("pinpai_name")));
			String seriesName = (String) this.activity.carInfo.get("xilie_name");
			String car = carBuilder.append(" ").append(seriesName).append(" ")
					.append((String) this.activity.carInfo.get("xinghao_name")).toString();
			submitMap.put("car", car);
			String lyid = (String) this.activity.carInfo.get("xinghao_lyid");
			submitMap.put("lyid", lyid);
			String modelId = (String) this.activity.carInfo.get("xinghao_id");
			submitMap.put("model_id", modelId);
			// meal_id falls back to an empty string when no sid is stored.
			String mealId = this.activity.sharedPrefs.getString("sid", "");
			submitMap.put("meal_id", mealId);
			String limitBuy = this.activity.sellerId;
			submitMap.put("limit_buy", limitBuy);
			String discountAmount = this.activity.storeId;
			submitMap.put("discount_amount", discountAmount);
			String prices = CxzqXiangqingActivity.totalPrice;
			submitMap.put("prices", prices);
			PrefsStore prefsHelper = PrefsStore.getInstance();
			SharedPreferences submitPrefs = this.activity
					.getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE);
			prefsHelper.save(submitPrefs, submitMap);
			this.activity.adapter = new CartDetailAdapter(this.activity,
					this.activity.items, this.activity.totalPriceText,
					CxzqXiangqingActivity.totalPrice);
			this.activity.listView.setAdapter(this.activity.adapter);
			return;
		case 404:
			this.activity.contentLayout.setVisibility(View.GONE);
			this.activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}

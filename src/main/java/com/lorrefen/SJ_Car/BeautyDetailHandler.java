/*
 * Receives the item list that a worker thread posts with what 1 and builds the detail screen on
 * the activity it holds. The activity's beautyNexus string picks one of two layouts. For "0" it
 * shows a plain list adapter, starts a second worker thread and sets up the web view and tab
 * buttons. For "1" it shows a list of selectable wrappers with a select-all checkbox. Any other
 * what code, or any other beautyNexus value, leaves the screen unchanged.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.BeautyDetailListAdapter;
import app.model.FiveValueRecord;
import app.init.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class BeautyDetailHandler extends Handler {
	BeautyDetailHandler(SmmrXiangqingActivity activity) {
		this.activity = activity;
	}
	
	final SmmrXiangqingActivity activity;
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:

			// The cast relies on the sender placing an ArrayList of FiveValueRecord in obj, as
			// BeautyItemThread does.
			activity.items = (ArrayList<FiveValueRecord>) msg.obj;

			if ("0".equals(activity.beautyNexus)) {
				activity.listAdapter = new BeautyDetailListAdapter(activity,
						activity.items);
				activity.listView.setAdapter(activity.listAdapter);
				// 第一个tab
				activity.selectAllBox.setVisibility(View.GONE);
				activity.mealContainer.setVisibility(View.VISIBLE);
				activity.secondaryContainer.setVisibility(View.GONE);

				// The helper is stored on the activity before the thread starts; BeautyItemThread
				// reads its request helper from this same field.
				activity.helper = new HttpClientHelper();
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", activity.bid);
				params.put("cid", "15");
				SmmrXiangqingImageThread detailThread = new SmmrXiangqingImageThread(BeautyDetailHandler.this, params);
				detailThread.start();

				
				activity.webView.getSettings().setJavaScriptEnabled(true);
				activity.webView.setWebViewClient(new DetailWebViewClient(BeautyDetailHandler.this));
				
				activity.tabAButton.setOnClickListener(activity);
				activity.tabBButton.setOnClickListener(activity);

			} else if ("1".equals(activity.beautyNexus)) {
				// 第二个tab
				activity.mealContainer.setVisibility(View.GONE);
				activity.secondaryContainer.setVisibility(View.VISIBLE);

				for (int i = 0; i < activity.items.size(); i++) {
					// Each record is wrapped in a SelectableItem and appended to the activity's
					// selectedList, which the adapter below displays.
					SmmrXiangqingActivity.SelectableItem item = activity.new SelectableItem((FiveValueRecord) activity.items.get(i));
					activity.selectedList.add(item);
				}

				activity.beautyAdapter = activity.new BeautyAdapter(activity,
						activity.selectedList);
				activity.listView.setAdapter(activity.beautyAdapter);
				// Rows start out all selected; ExpandToggleListener later flips between this and
				// clearSelection, based on the activity's selectable flag.
				activity.beautyAdapter.selectAll();
				activity.selectAllBox
						.setOnCheckedChangeListener(new ExpandToggleListener(BeautyDetailHandler.this));
			}
			break;

		default:
			break;
		}
	}
}

/*
 * Sets up an order list screen: on view creation it reads the user map from the "grzx"
 * preferences, creates an HttpClientHelper, binds the list and empty layout, and starts
 * PendingReviewFetchThread with the user's uid, keeping an OrderListHandler as its handler.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorrefen.SJ_Car.R;

import adapter.OrderListAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PendingReviewFragment extends Fragment {

	View rootView;
	ArrayList orderList;
	ListView listView;
	OrderListAdapter adapter;
	ArrayList orderItems;
	ArrayList goodsItems;
	HttpClientHelper httpHelper;
	LinearLayout emptyLayout;
	private Map userPrefs;

	Handler handler = new OrderListHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_dpj, container, false);
		userPrefs = PrefsStore.getInstance().readMap(getActivity().getSharedPreferences("grzx", Context.MODE_PRIVATE));
		httpHelper = new HttpClientHelper();
		// initViews runs before loadOrders so listView and emptyLayout are bound before the fetch
		// thread can post a result.
		initViews();
		loadOrders();
		return rootView;
	}
	/**
	 * Load orders data
	 */
	private void loadOrders() {
		Map params = new HashMap();
		// The uid comes from the "grzx" map; if that entry is absent, a null uid is put into the
		// params.
		params.put("uid", (String) userPrefs.get("uid"));
		new PendingReviewFetchThread(this, params).start();
	}
	
	private void initViews() {
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_f_dpj);
		listView = (ListView) rootView.findViewById(R.id.my_dingdan_dpj_listView);
	}
}

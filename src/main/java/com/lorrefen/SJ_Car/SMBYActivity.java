/*
 * Hosts a MaintenanceFragment and a CarPartsFragment in R.id.smby_content and switches between
 * them with the by_ll_x and by_ll_d layouts, each paired with an indicator view. onCreate
 * registers with AppManager, resets OrderDetermineActivity.byModuleFlag, clears three preference
 * files and starts a CoinPriceThread. onStart then rebinds the views, reloads the car title from
 * the chexing preferences and picks the tab from MyApplication.storageKeyPrefix. The change-car
 * layout sets that prefix to "xby", flags both fragments to reload and opens CarModelsActivity, so
 * unless the prefix changes meanwhile, the next onStart shows tab 0. Both the back layout and the
 * back key finish through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.fragment.CarPartsFragment;
import com.lorrefen.SJ_Car.fragment.MaintenanceFragment;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.AppManager;

import java.util.HashMap;
import java.util.Map;

public class SMBYActivity extends Activity implements View.OnClickListener {

	private TextView carTitle;
	private LinearLayout backLayout, ghcxLayout, xLayout, dLayout;
	private View xIndicator, dIndicator;
	// x常规保养 d 三滤更换
	private FragmentManager fragmentManager;
	private MaintenanceFragment xFragment; // 常规保养
	private CarPartsFragment dFragment;// 三滤更换
	HttpClientHelper progressHelper;
	/**
	 * Starts empty and is replaced with the contents of the chexing preferences each time
	 * initViews runs.
	 */
	private Map carInfo = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		setContentView(R.layout.activity_smby);

		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		progressHelper = new HttpClientHelper();
		initViews();

		OrderDetermineActivity.byModuleFlag = 0;
		// 清除保存信息
		getSharedPreferences("txxxyhq", MODE_PRIVATE).edit().clear().commit();
		// The xby and dby files have the same names as the two storageKeyPrefix values that
		// onStart checks.
		getSharedPreferences("xby", MODE_PRIVATE).edit().clear().commit();
		getSharedPreferences("dby", MODE_PRIVATE).edit().clear().commit();
		startWorker();
	}
	
	private void startWorker() {
		new CoinPriceThread(SMBYActivity.this).start();
	}


	@Override
	protected void onStart() {
		// Calling initViews again here re-reads the chexing preferences, so the title follows any
		// change saved there while another screen was in front.
		initViews();
		fragmentManager = getFragmentManager();
		// A prefix other than "xby" or "dby" leaves the fragments and indicators as they were.
		if ("xby".equals(MyApplication.storageKeyPrefix)){
			showTab(0);
			// 设置组件的显示状态
			dIndicator.setVisibility(View.GONE);
			xIndicator.setVisibility(View.VISIBLE);
		} else if ("dby".equals(MyApplication.storageKeyPrefix)) {
			showTab(1);
			// 设置组件的显示状态
			xIndicator.setVisibility(View.GONE);
			dIndicator.setVisibility(View.VISIBLE);
		}
		super.onStart();
	}

	/**
	 * 注销
	 */
	private void unregisterActivity() {
		AppManager.getInstance().finishActivity(this);
	}

	private void initViews() {
		carTitle = (TextView) findViewById(R.id.by_cx);
		
		backLayout = (LinearLayout) findViewById(R.id.by_back);
		backLayout.setOnClickListener(this);

		ghcxLayout = (LinearLayout) findViewById(R.id.by_ghcx);
		ghcxLayout.setOnClickListener(this);

		xLayout = (LinearLayout) findViewById(R.id.by_ll_x);
		dLayout = (LinearLayout) findViewById(R.id.by_ll_d);

		xIndicator = findViewById(R.id.by_v_x);
		dIndicator = findViewById(R.id.by_v_d);

		xLayout.setOnClickListener(this);
		dLayout.setOnClickListener(this);
		
		// 加载车型信息
		carInfo  = PrefsStore.getInstance()
				.readMap(getSharedPreferences("chexing", MODE_PRIVATE));
		
		showCarTitle();
	}
	
	private void showCarTitle() {
		// Joins the brand name and model name with a single space; the title is then kept to one
		// line and cut with a trailing ellipsis.
		String carTypeStr = (String) carInfo.get("pinpai_name")+" "+(String) carInfo.get("xinghao_name");
		carTitle.setText(carTypeStr);
		carTitle.setSingleLine(true);
		carTitle.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.by_ll_d:
			// 点击三滤 修改标识
			OrderDetermineActivity.byModuleFlag = 0;
			// 设置组件的显示状态
			xIndicator.setVisibility(View.GONE);
			dIndicator.setVisibility(View.VISIBLE);
			showTab(1);
			break;
		case R.id.by_ll_x:
			// 点击常规 修改标识
			OrderDetermineActivity.byModuleFlag = 0;
			// 设置组件的显示状态
			dIndicator.setVisibility(View.GONE);
			xIndicator.setVisibility(View.VISIBLE);
			showTab(0);
			break;
		case R.id.by_back:
			unregisterActivity();
			break;
		case R.id.by_ghcx:
			// 改变当前标识
			MyApplication.storageKeyPrefix = "xby";
			OrderDetermineActivity.byModuleFlag = 0;
			MaintenanceFragment.needReload = true;
			CarPartsFragment.needsLoad = true;
			// 跳转到车型选择界面
			Intent intent = new Intent(SMBYActivity.this,CarModelsActivity.class);
			intent.putExtra("goActivity", "by");
			intent.putExtra("goFlag", true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides both fragments, then adds the chosen one on first use or shows it again; fragments are
	 * hidden, not removed, so each keeps its state. Any id other than 0 selects the
	 * CarPartsFragment, e.g. showTab(1) on a first visit creates and adds it while an existing
	 * MaintenanceFragment is hidden in the same transaction.
	 */
	private void showTab(int id) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (id) {
		case 0:// x常规保养
			if (xFragment == null) {
				xFragment = new MaintenanceFragment();
				transaction.add(R.id.smby_content, xFragment);
			} else {
				transaction.show(xFragment);
			}
			break;
		default: // d三滤更换
			if (dFragment == null) {
				dFragment = new CarPartsFragment();
				transaction.add(R.id.smby_content, dFragment);
			} else {
				transaction.show(dFragment);
			}
			break;
		}
		transaction.commit();
	}

	// 隐藏所有的fragment
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks cover a fragment that has not been created yet.
		if (xFragment != null) {
			transaction.hide(xFragment);
		}
		if (dFragment != null) {
			transaction.hide(dFragment);
		}
	}

	/*
	 * 监听back键
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false after finishing, so super.onKeyDown is skipped for the back key; other
		// keys keep the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			unregisterActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}

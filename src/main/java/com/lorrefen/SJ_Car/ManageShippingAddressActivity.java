/*
 * Lists the signed-in user's shipping addresses and fetches them again every time the screen comes
 * to the foreground. onResume shows a loading dialog, reads the cached user map from the "grzx"
 * preferences and starts a ManageAddressListThread with that user's uid and this activity. The add
 * button opens AddShippingAddressActivity. Because loading happens in onResume, coming back from
 * that screen triggers a fresh fetch. The on-screen back button and the hardware back key both
 * close the screen through AppManager.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.ShippingAddressAdapter;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理收货地址
 */
public class ManageShippingAddressActivity extends Activity implements View.OnClickListener{

	public static final String TAG = ManageShippingAddressActivity.class.getSimpleName();

	private LinearLayout backButton;
	private LinearLayout addButton;
	ListView addressList;

	ArrayList addresses;
	Handler handler = new AddressListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_shipping_address);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);

		loader = new HttpClientHelper();
		
		initViews();
	}

	@Override
	protected void onResume() {
		// Loading here rather than in onCreate means the list is requested again whenever this
		// screen resumes, including after an address is added.
		loadAddresses();
		super.onResume();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.msa_back);
		addButton = (LinearLayout) findViewById(R.id.msa_add);
		addressList = (ListView) findViewById(R.id.msa_listview);

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msa_back:
			closeActivity();
			break;
		case R.id.msa_add:
			Intent intent = new Intent(ManageShippingAddressActivity.this, AddShippingAddressActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	ShippingAddressAdapter addressAdapter;
	HttpClientHelper loader;
	
	/**
	 * 后台加载收货地址列表
	 */
	private void loadAddresses () {
		LoadingDialogManager.getInstance().showLoading(ManageShippingAddressActivity.this);
		Map paramsMap = new HashMap();
		PrefsStore sp = PrefsStore.getInstance();
		Map userInfo = sp.readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE));
		// A uid that is absent from the stored map goes into the parameters as null rather than
		// being left out.
		paramsMap.put("uid", (String)userInfo.get("uid"));
		
		// The thread receives this activity and the parameter map. The loading dialog shown above
		// is not dismissed anywhere in this class.
		Thread thread = new ManageAddressListThread(this, paramsMap);
		thread.start();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // For back, super.onKeyDown is never reached, so closing goes only through
	    // AppManager.finishActivity.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	closeActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出Activity
	 */
	private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}
}

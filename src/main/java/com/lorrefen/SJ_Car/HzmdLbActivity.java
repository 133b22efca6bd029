/*
 * Lists the shops for one item. onCreate reads the item name and id from the "md" preferences and
 * the coordinates that HZMDActivity saved in "dw". It then shows a loading dialog and starts a
 * LoadShopListThread with the item id as the only post field. The results and the dialog are
 * handled by the thread and ShopListHandler, both of which receive this activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import adapter.ShopListAdapter;
import app.init.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表模式查看获取的门店列表
 */
public class HzmdLbActivity extends Activity {
	private LinearLayout backLayout;
	private String itemId;
	HttpClientHelper client;
	ArrayList shopList;
	ShopListAdapter shopAdapter;
	ListView listView;
	ImageView juliIcon,pfIcon;
	double latitude,longitude;
	LinearLayout juliLayout,pjLayout,zwLayout,lbLayout;
	LinearLayout contentLayout,errorLayout;
	private TextView itemName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hzmd_lb);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// Must run before the item name is set, because itemName is found in initViews.
		initViews();
		SharedPreferences shopPalceInfo = this.getSharedPreferences(
				"md", Context.MODE_PRIVATE);
		itemName.setText(shopPalceInfo.getString("item_name", ""));
		// A missing item id defaults to "0" and is still sent to the server.
		itemId = shopPalceInfo.getString("item_id", "0");
		SharedPreferences sharedPref = this.getSharedPreferences(
				"dw", Context.MODE_PRIVATE);
		// Without a saved fix both coordinates read as 0.0; values that are present must be
		// numeric strings for Double.valueOf.
		latitude = Double.valueOf(sharedPref.getString("Latitude", "0"));
		longitude = Double.valueOf(sharedPref.getString("Longitude", "0"));
		// The dialog is shown before the thread starts, so it is visible for the whole request.
		LoadingDialogManager.getInstance().showLoading(HzmdLbActivity.this);
		loadShopList();
    }
    
	private void loadShopList() {
		client = new HttpClientHelper();
		Map<String, String> postMap = new HashMap<String, String>();
		// item_id is the only field posted.
		postMap.put("item_id", itemId);
		LoadShopListThread shopListThread = new LoadShopListThread(this, postMap);
		shopListThread.start();

	}
    
    /**
     * 初始化界面
     */
    private void initViews() {
    	contentLayout =  (LinearLayout) findViewById(R.id.hzmdlb_loading1);
		errorLayout =  (LinearLayout) findViewById(R.id.hzmdlb_loading2);
        juliIcon = (ImageView) findViewById(R.id.iv_hzmdlb_juli);
        pfIcon = (ImageView) findViewById(R.id.iv_hzmdlb_pf);
        listView = (ListView) findViewById(R.id.hezmlbListView);
        itemName = (TextView)findViewById(R.id.tv_hzmd_itemname);
        zwLayout = (LinearLayout) findViewById(R.id.ll_hzmd_lb_zw);
        lbLayout = (LinearLayout) findViewById(R.id.ll_hzmd_lb);
        juliLayout = (LinearLayout) findViewById(R.id.ll_hzmd_lb_juli);
        pjLayout = (LinearLayout) findViewById(R.id.ll_hzmd_lb_pj);
        backLayout = (LinearLayout) findViewById(R.id.ll_hzmd_back1);
        backLayout.setOnClickListener(new LbBackClickListener(this));
	}


	/**
	 * Initialized before onCreate runs, like any field initializer, so the thread started there
	 * can already reach it.
	 */
	Handler handler = new ShopListHandler(this);
    
    // 手机返回键处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back reopens HZMDActivity without finishing this screen, and returns false.
			Intent intent = new Intent(HzmdLbActivity.this, HZMDActivity.class);
			startActivity(intent);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
}

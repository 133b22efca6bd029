/*
 * Shows a detail screen for a set of sale items. Each onResume resets the shared total and starts
 * a background fetch for the "sid" stored in the "cxzq" preferences. It then reads the chosen car
 * from the "chexing" preferences and shows its brand and model. The confirm button branches on
 * isStore: "0" or "2" opens order submission, and "1" saves the non-zero selections to the "cx"
 * preferences before opening order determination. onCreate must run initViews before the first
 * onResume, because showCarName writes to carModelText.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CartDetailAdapter;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.AppManager;
import app.model.PreOnlineProductItem;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CxzqXiangqingActivity extends Activity implements OnClickListener{

	/**
	 * Brand and model map, reloaded from the "chexing" preferences on every onResume and passed to
	 * showCarName and its click listener.
	 */
	Map carInfo;
	SharedPreferences sharedPrefs;//用于传递缓存数据
	private TextView carModelText;
	private LinearLayout backLayout;
	TextView titleText;
	TextView totalPriceText;
	/**
	 * Static, so one value is shared by every instance of this screen; it is reset to "0.00" on
	 * each resume.
	 */
	public static String totalPrice;
	
	HttpClientHelper helper;
	String storeId;
	String modelId;
	String sellerId;
	String shopId;
	/**
	 * Compared only with "0", "2" and "1" in onClick; any other value, including null, makes the
	 * confirm button do nothing.
	 */
	String isStore;
	ArrayList items;
	ListView listView;
	/**
	 * Read directly when confirm is tapped with isStore "1", so it must be set before that tap.
	 */
	CartDetailAdapter adapter;
	private LinearLayout confirmLayout;
	
	
	LinearLayout itemLayout;
	LinearLayout webLayout;
	WebView webView;
	TextView webTitleText;
	LinearLayout contentLayout;
	LinearLayout errorLayout;
	LinearLayout optionALayout;
	LinearLayout optionBLayout;
	private TextView callText;
	
	LinearLayout bottomLayout;
	private TextView specSwitchText;
	
	/**
	 * Holds a SaleDetailHandler bound to this activity; it is created with the instance, so it
	 * exists before onCreate runs.
	 */
	Handler handler = new SaleDetailHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cxzq_xiangqing);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		this.sharedPrefs = this.getSharedPreferences("cxzq", Context.MODE_PRIVATE);
		helper = new HttpClientHelper();
		this.initViews();
	}

	@Override
	protected void onResume() {
		// The total is reset before loadData starts a new fetch, so each visit starts from zero.
		totalPrice="0.00";
		this.loadData();
		carInfo = PrefsStore.getInstance().readMap(this.getSharedPreferences("chexing", Context.MODE_PRIVATE));
		
		// Clearing "txxxyhq" and "cx" on every resume means a list saved to "cx" by an earlier
		// confirm does not survive a return to this screen.
		SharedPreferences prefs = this.getSharedPreferences("txxxyhq", Context.MODE_PRIVATE);
		prefs.edit().clear().commit();
		SharedPreferences carPrefs = this.getSharedPreferences("cx", Context.MODE_PRIVATE);
		carPrefs.edit().clear().commit();

		this.showCarName(carInfo);
		super.onResume();
	}

	//显示商品详情
	final void loadWebDetail(String id,String itemId){
		Map params = new HashMap();
		params.put("id",id);
		params.put("cid",itemId);
		ImageDetailThread thread = new ImageDetailThread(this, params);
		thread.start();
		
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new LinkOpenWebViewClient(this));
		
		this.optionALayout.setOnClickListener(new ShowFirstTabListener(this));
		optionBLayout.setOnClickListener(new ShowSecondTabListener(this));
	}
	
	//显示商品列表
	private void loadData(){
		// The loading dialog is shown before the thread starts. A missing "sid" key is sent as an
		// empty string, not omitted.
		LoadingDialogManager.getInstance().showLoading(this);
		Map params = new HashMap();
		params.put("sid", sharedPrefs.getString("sid", ""));
		SaleItemsThread itemsThread = new SaleItemsThread(this, params);
		itemsThread.start();
	}

	/**
	 * Every view used by showCarName and onClick is bound here, so this must finish before
	 * onResume.
	 */
	private void initViews() {
		this.itemLayout = (LinearLayout) this.findViewById(R.id.ll_cxzqxq_item);
		this.webLayout = (LinearLayout) this.findViewById(R.id.ll_cxzqxq_wb);
		this.webView = (WebView) this.findViewById(R.id.wb_cxzqxq);
		this.optionALayout = (LinearLayout) this.findViewById(R.id.ll_cxzqxq_a);
		this.optionBLayout = (LinearLayout) this.findViewById(R.id.ll_cxzqxq_b);
		this.contentLayout = (LinearLayout) this.findViewById(R.id.cxxq_loading1);
		this.errorLayout = (LinearLayout) this.findViewById(R.id.cxxq_loading2);
		this.webTitleText = (TextView) this.findViewById(R.id.wv_cxzq);
		
		this.listView = (ListView) this.findViewById(R.id.cxzq_listView);
		this.carModelText = (TextView) this.findViewById(R.id.tv_cxqx_chexing);
		this.titleText = (TextView)this.findViewById(R.id.tv_cxqx_title);
		this.totalPriceText = (TextView) this.findViewById(R.id.tv_cxqx_zongjia1);
		callText = (TextView) this.findViewById(R.id.tv_cxqx_call);
		callText.setOnClickListener(this);
		specSwitchText = (TextView) this.findViewById(R.id.tv_cxqx_ggcx);
		specSwitchText.setOnClickListener(this);
		this.backLayout = (LinearLayout) this.findViewById(R.id.ll_cxxq_back);	
		this.backLayout.setOnClickListener(this);
		
		confirmLayout = (LinearLayout) this.findViewById(R.id.cxxq_queding);
		this.confirmLayout.setOnClickListener(this);
	
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_cxxq_back:
			this.exitActivity();
			break;
		case R.id.tv_cxqx_ggcx:
			Intent ggcxIntent = new Intent(CxzqXiangqingActivity.this, CarModelsActivity.class);
			ggcxIntent.putExtra("goFlag", true);
			startActivity(ggcxIntent);
			break;
		case R.id.tv_cxqx_call:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.cxxq_queding:
			// Both "0" and "2" take the store flow, passing module_id "16" and the raw isStore
			// value on.
			if("0".equals(isStore)||"2".equals(isStore)){//进网点
				Intent orderIntent = new Intent(CxzqXiangqingActivity.this, OrderSubmitActivity.class);
				orderIntent.putExtra("module_id", "16");
				orderIntent.putExtra("is_store", isStore);
				startActivity(orderIntent);
				
			}else if("1".equals(isStore)){//进上门
				ArrayList datas = adapter.getSelections();
				// Entries are removed through the iterator, because removing from the list during
				// the loop would throw ConcurrentModificationException. For example, quantities 2,
				// 0 and 1 leave two entries.
				for(Iterator it = datas.iterator();it.hasNext();){
					PreOnlineProductItem item = (PreOnlineProductItem)it.next();
					if("0".equals(String.valueOf(item.getNum()))){
						it.remove();
					}
				}
				
				// A missing "price1" key puts null into MyApplication.currentStatus.
				Map serviceMap = PrefsStore.getInstance().readMap(this.getSharedPreferences("serviceprice", Context.MODE_PRIVATE));
				String serviceStr = (String)serviceMap.get("price1");
				MyApplication.currentStatus = serviceStr;
				SharedPreferences carPrefs = this.getSharedPreferences("cx", Context.MODE_PRIVATE);
				// The filtered list is stored under "cxArrayList" in the "cx" preferences just
				// before the next screen opens with module "cx".
				PrefsStore.getInstance().saveList(carPrefs, datas, "cxArrayList");
				Intent detailIntent = new Intent(this, OrderDetermineActivity.class);
				detailIntent.putExtra("module", "cx");
				startActivity(detailIntent);
			}

			break;
		default:
			break;
		}
	}

	private void showCarName(Map carInfo) {
		// A missing brand or model name is shown as the text "null", because string
		// concatenation turns null into "null".
		carModelText.setText( (String)carInfo.get("pinpai_name") + " " + (String)carInfo.get("xinghao_name"));
		carModelText.setSingleLine(true);
		carModelText.setEllipsize(TextUtils.TruncateAt.END);
		// The listener keeps the same map that is shown, so a tap reflects the values read on the
		// latest resume.
		carModelText.setOnClickListener(new ModelInfoDialogListener(this,carInfo));
	}
    

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断是否是返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back is routed through exitActivity instead of the default handling, the same path
			// as the back layout.
			this.exitActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}



	//返回
	private void exitActivity(){
		AppManager.getInstance().finishActivity(this);
	}
	
}

/*
 * Shows a promotion image and sends the user on to the app module the promotion points at.
 * onCreate reads the image path, cid and item_id extras, loads the image from a fixed host with
 * the path appended, and attaches listeners to the content and back areas. openModule maps a
 * module id and a target id to the screen to start. A target of "0" means the module's list screen
 * rather than a single item.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.application.MyApplication;
import app.image.ImageLoaderHelper;
import app.init.CrashHandler;
import app.init.HttpClientHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 促销活动详情页
 */
public class SalesPromotionActivity extends Activity {
	private LinearLayout backLayout, contentLayout;
	private ImageView promotionImage;
	private String imagePath;
	HttpClientHelper httpClient;
	String cid, itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_promotion);
		AppManager.getInstance().addActivity(this);
		
		CrashHandler.getInstance().init(this);
		httpClient = new HttpClientHelper();
		
		imagePath = getIntent().getStringExtra("acitve_image");
		cid = getIntent().getStringExtra("cid");
		itemId = getIntent().getStringExtra("item_id"); 

		promotionImage = (ImageView) findViewById(R.id.sp_spiv);
		
		backLayout = (LinearLayout) findViewById(R.id.sp_back);
		contentLayout = (LinearLayout) findViewById(R.id.sp_spll);
		
		contentLayout.setOnClickListener(new SalesPromoSearchListener(this));
		backLayout.setOnClickListener(new SalesPromoResetListener(this));

		// A missing "acitve_image" extra is appended as the text "null".
		ImageLoaderHelper.displayImage("http://www.carservice.example" + imagePath, promotionImage, this, 0, 0);
	}

	// 响应返回按钮
	final void goBack() {
		AppManager.getInstance().finishActivity(this);
	}
	
	/**
	 * The back key is consumed by goBack and reports false; all other keys fall through to the
	 * default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	goBack();
                return false;
            }
            return super.onKeyDown(keyCode, event);
    }

	/**
	 * Resets MyApplication.currentStatus to "0" before routing; an unmatched moduleId starts
	 * nothing.
	 */
	public void openModule(String moduleId,String targetId) {
		System.out.println(moduleId+ "~" + targetId);
		MyApplication.currentStatus = "0";
		
		if("10".equals(moduleId)){
			if("0".equals(targetId)){
				startActivity(new Intent(this,JLYActivity.class));
			}else{
				Intent intent = new Intent(this,JlyXqActivity.class);
				intent.putExtra("annex_id", targetId);
				startActivity(intent);
			}
		}else if("11".equals(moduleId)){
			startActivity(new Intent(this,CommunityActivity.class));
		}else if("15".equals(moduleId)){
			if("0".equals(targetId)){
				startActivity(new Intent(this,SMMRActivity.class));
			}else{
				// A non-zero target for module 15 is handed, as "id", to a background thread
				// instead of opening a screen directly.
				Map bodyMap = new HashMap();
				bodyMap.put("id", targetId);
				
				new SalesPromoBeautyDetailThread(this,bodyMap).start();
			}
		}else if("12".equals(moduleId)){
			// storageKeyPrefix is set before either branch, so it is in place for whichever screen
			// starts next.
			MyApplication.storageKeyPrefix = "xby";
			   
			if(MyApplication.hasCarTypeSelected){
				startActivity(new Intent(this,SMBYActivity.class));
			}else{
				Intent intent = new Intent(this,CarModelsActivity.class);
				intent.putExtra("goActivity", "by");
				intent.putExtra("goFlag", false);
				startActivity(intent);
			}
		}else if("16".equals(moduleId)){
			if("0".equals(targetId)){
				startActivity(new Intent(this,CXZQActivity.class));
			}else{
				Map bodyMap = new HashMap();
				bodyMap.put("sid", targetId);
				
				// The sid is saved to "cxzq" before either screen starts, so it is stored whether
				// the detail screen or the car-model picker opens.
				PrefsStore.getInstance().save(getSharedPreferences("cxzq", Activity.MODE_PRIVATE), bodyMap);
				if(MyApplication.hasCarTypeSelected){
					startActivity(new Intent(this,CxzqXiangqingActivity.class));
				}else{
					Intent intent = new Intent(this,CarModelsActivity.class);
					intent.putExtra("goActivity", "cxxq");
					intent.putExtra("goFlag", false);
					startActivity(intent);
				}
			}
		}
		else if("13".equals(moduleId)){
			// Modules 13 and 14 take the same path: each stores the module id in
			// JyDqActivity.currentCid and passes the target as "id".
			JyDqActivity.currentCid = moduleId;
			
			Intent intent = new Intent(this,JyDetailsActivity.class);
			intent.putExtra("id", targetId);
			startActivity(intent);
		}else if("14".equals(moduleId)){
			JyDqActivity.currentCid = moduleId;
			
			Intent intent = new Intent(this,JyDetailsActivity.class);
			intent.putExtra("id", targetId);
			startActivity(intent);
		}else if("17".equals(moduleId)){
			startActivity(new Intent(this,AfterSalesActivity.class));
		}else if("18".equals(moduleId)){
			startActivity(new Intent(this,StoresActivity.class));
		}
	}

}

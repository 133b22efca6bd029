/*
 * Main screen built on TabActivity, with three tabs (home, ZXWM and personal) shown through radio
 * buttons. onCreate reads two extras: "gx" equal to "1" runs an update check, and "index" picks
 * the starting tab. selectTab stores the three radio buttons in static fields, checks one, adds
 * the three tab contents and switches to the requested tag. onResume, when logged in, reads the
 * saved username from the "grzx" preferences and passes it to AppUtils.sendPhone. onDestroy clears
 * the static buttons only if they belong to this instance.
 */
package com.lorrefen.SJ_Car;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;
import app.common.UpdateChecker;
import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 主页面
 * 
 */
public class MainActivity extends TabActivity {

    // #### Main NAV TAB static properties ####
    private RadioGroup radioGroup;
    /**
     * Static, so other classes can reach the tab buttons. onDestroy clears them to stop them
     * holding a destroyed activity.
     */
    public static RadioButton indicatorTab, homeTab, zxwmTab, grzxTab;

    // #### Tab tags ####
    public static final String HOME_TAB_ID = "HOME_ACTIVITY";
    public static final String ZXWM_TAB_ID = "ZXWM_ACTIVITY";
    public static final String GRZX_TAB_ID = "GRZX_ACTIVITY";
    
    // #### Global Variables ####
    public static final String TAG = MainActivity.class.getSimpleName();
    public TabHost tabHost;
    private String updateFlag = "";
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        AppManager.getInstance().addActivity(MainActivity.this);
		AppManager.getInstance().addActivity(this);

        bindViews();
        updateFlag = getIntent().getStringExtra("gx");
        // A missing "index" defaults to 0, the home tab.
        index = getIntent().getIntExtra("index", 0);
        if("1".equals(updateFlag)){
        	//软件版本更新检查
        	new UpdateChecker(this,"0").check();
        }

        // index 0 selects home, 2 selects ZXWM, and any other value except 1 selects the personal
        // tab. With index 1, selectTab is not called, so no tabs are added and the radio group
        // gets no listener here.
        if(index == 0){
        	selectTab(HOME_TAB_ID);
        } else if(index == 1){
        	// 为1时不选中标签
        } else if(index == 2){
        	selectTab(ZXWM_TAB_ID);
        } else {
        	selectTab(GRZX_TAB_ID);
        }
    }

    @Override
    protected void onResume() {
    	if(MyApplication.isLoggedIn){
    		// 获取个人信息
            SharedPreferences sp = getSharedPreferences("grzx", MODE_PRIVATE);
            PrefsStore helper = PrefsStore.getInstance();
            // The username is read from the map that PrefsStore builds from the "grzx"
            // preferences.
            String phone = (String) helper.readMap(sp).get("username");
            AppUtils.sendPhone(MainActivity.this, phone);
    	}
        
        super.onResume();
    }
    // Connect "main" TabActivity to local view/layout
    private void bindViews() {
        radioGroup = (RadioGroup) findViewById(R.id.main_radio_button_group);
    }

    /**
     * 选中指定标签
     * 
     * @param TabId
     *                Tab的ID
     */
    public void selectTab(String TabId) {
        try {
            tabHost = obtainTabHost();                                                                  // Get the parent TabActivity
            homeTab = (RadioButton) this.findViewById(R.id.main_tab_home);  // Connect each individual tab to it's view
            zxwmTab = (RadioButton) this.findViewById(R.id.main_tab_zxwm);
            grzxTab = (RadioButton) this.findViewById(R.id.main_tab_grzx);

            // Any tab id other than the home and personal ids checks the ZXWM button.
            if (HOME_TAB_ID.equals(TabId)) {         // If "home view" is selected, check and focus 
            	homeTab.setChecked(true);            // on home tab radio button
            } else if (GRZX_TAB_ID.equals(TabId)) {
            	grzxTab.setChecked(true);
            } else {
            	zxwmTab.setChecked(true);
            }

            Intent homeIntent = new Intent(this, HomePageActivity.class);         // "homeIntent" is the content of the HOME tab
            Intent zxwmIntent = new Intent(this, ZXWMActivity.class);
            Intent myIntent = new Intent(this, MyActivity.class);

            // Tab binding section -- each tab to the TabActivity
            tabHost.addTab(tabHost.newTabSpec(HOME_TAB_ID)                        // Bind main tabHost to the HOME_ACTIVITY tag
                    .setIndicator(HOME_TAB_ID)
                    .setContent(homeIntent));                                     // Set the content of the tab to the homeIntent (new Intent)

            tabHost.addTab(tabHost.newTabSpec(ZXWM_TAB_ID)                        
                    .setIndicator(ZXWM_TAB_ID)                                
                    .setContent(zxwmIntent));                                

            tabHost.addTab(tabHost.newTabSpec(GRZX_TAB_ID)                        
                    .setIndicator(GRZX_TAB_ID)                                
                    .setContent(myIntent));                                

            // 设置页面跳转过去
            tabHost.setCurrentTabByTag(TabId);//选中当前传入的 ID值
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("EXCEPTION", e.getMessage());
        }
        // The listener is attached after the try block, so it is set even when tab setup throws.
        radioGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));//监听组件改变事件
    }

    /**
     * 获取TabHost
     * 
     * @return TabHost
     */
    public TabHost obtainTabHost() {
        return getTabHost();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static buttons only when they were bound to this instance, so a newer
        // MainActivity's buttons are left alone.
        if (homeTab != null && homeTab.getContext() == this) {
            homeTab = null;
            zxwmTab = null;
            grzxTab = null;
        }
        super.onDestroy();
    }

}

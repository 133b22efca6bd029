/*
 * Shows a screen whose content is loaded in the background, using a category id of 10 and a city
 * id read from the "homedw" preferences. onCreate binds the views and calls loadData. If items
 * already hold data, loadData posts them to the handler as message 1. Otherwise it shows a loading
 * dialog and starts a JlyLoadThread, which gets the activity and the request map. The back key and
 * the back layout both end the screen through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lorrefen.SJ_Car.PrimaryAdapter;
import com.lorrefen.SJ_Car.SecondaryAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.AppManager;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JLYActivity extends Activity implements View.OnClickListener{
    ListView listView;
    GridView gridView;
    private LinearLayout backLayout;
    
    PrimaryAdapter primaryAdapter;
    SecondaryAdapter secondaryAdapter;
    HttpClientHelper networkClient;
    // data
    ArrayList items = new ArrayList();
    ScrollView contentScroll;
    LinearLayout errorPanel;
    LinearLayout emptyPanel;
    ImageView topImageView;
    private SharedPreferences preferences;
    ArrayList secondItems = new ArrayList();
    ArrayList thirdItems = new ArrayList();
    /**
     * Built with this activity, so results from the background thread come back to it on the main
     * thread.
     */
    Handler handler = new JlyResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly);
        // Registering with AppManager lets unregisterListener end this activity through the same
        // manager later.
        AppManager.getInstance().addActivity(this);
        AppManager.getInstance().addActivity(this);
        
        preferences = getSharedPreferences("homedw", Context.MODE_PRIVATE);
        bindViews();
        
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The content scroll view stays invisible while data is being fetched or posted.
        contentScroll.setVisibility(View.INVISIBLE);
        // With cached items there is no network call, only a message 1 whose obj is the items
        // list.
        if (items.size() != 0) {
            Message message = this.handler.obtainMessage();
            message.what = 1;
            message.obj = items;
            this.handler.sendMessage(message);
        } else {
            LoadingDialogManager.getInstance().showLoading(JLYActivity.this);
            networkClient = new HttpClientHelper();
            Map map = new HashMap();
            map.put("cid", "10");
            // Falls back to city id "1" when no city has been saved under xzcity_id.
            map.put("city_id", preferences.getString("xzcity_id", "1"));
            new JlyLoadThread(this, map).start();
        }
    }

    /**
     * 实例化组件
     */
    private void bindViews() {
        topImageView = (ImageView) findViewById(R.id.jly_top_iv);
        contentScroll = (ScrollView) findViewById(R.id.jly_loading1);
        errorPanel = (LinearLayout) findViewById(R.id.jly_loading2);
        emptyPanel = (LinearLayout) findViewById(R.id.jly_loading3);
        backLayout = (LinearLayout) findViewById(R.id.ll_jly_back);
        backLayout.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.jly_listview);
        gridView = (GridView) findViewById(R.id.jly_gridview);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the activity through AppManager instead of using the default handling;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            unregisterListener();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 通过 AppManager 结束当前 activity
     */
    private void unregisterListener() {
        AppManager.getInstance().finishActivity(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_jly_back:
            
            unregisterListener();
            break;

        default:
            break;
        }
    }
}

/*
 * A service-process screen with three buttons, each opening WebActivity with the "id" extra set to
 * "1", "2" or "3". Pressing Back twice within two seconds exits the app through AppManager; a
 * single press only shows a toast.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;


/**
 * 服务流程界面
 */
public class FWLCActivity extends Activity implements View.OnClickListener {
	private Button btnFirst, btnSecond, btnThird;
	/**
	 * Time of the last Back press that showed the toast, in milliseconds; 0 means there has been
	 * no press yet.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwlc);
        AppManager.getInstance().addActivity(this);
        AppManager.getInstance().addActivity(this);
        initViews();
    }
    
    /**
     * 初始化界面
     */
    private void initViews() {
        btnFirst = (Button) findViewById(R.id.bt_fwlc1);
        btnSecond = (Button) findViewById(R.id.bt_fwlc2);
        btnThird = (Button) findViewById(R.id.bt_fwlc3);
        
        btnFirst.setOnClickListener(this);
        btnSecond.setOnClickListener(this);
        btnThird.setOnClickListener(this);        
	}


    
	/**
	 * All three buttons share this handler, and the view id chooses which id string is sent.
	 */
	public void onClick(View v) { 
	    switch (v.getId()) { 
	    case R.id.bt_fwlc1:
	    	Intent intent = new Intent(FWLCActivity.this, WebActivity.class);
			String id = "1";
			intent.putExtra("id", id);
			startActivity(intent);	    	
	    	break;
	    case R.id.bt_fwlc2:
	    	intent = new Intent(FWLCActivity.this, WebActivity.class);
			id = "2";
			intent.putExtra("id", id);
			startActivity(intent);	    	
	    	break; 
	    case R.id.bt_fwlc3:
	    	intent = new Intent(FWLCActivity.this, WebActivity.class);
			id = "3";
			intent.putExtra("id", id);
			startActivity(intent);	    	
	    	break; 
	    default:
	        break; 
	    } 
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: the first press at time t is more than 2000 ms after 0, so the toast shows
            // and t is stored. A press at t+1500 exits the app, while a press at t+2500 only shows
            // the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp(FWLCActivity.this);
            }
            // The Back key is consumed, so the default finish never runs for this screen.
            flag = true;
        } else {
        	flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}

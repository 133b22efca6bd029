/*
 * Consultation screen that wires its buttons to the Zxwm click listeners, logs in as a visitor
 * with KFAPIs and opens chat sessions with a workgroup. A BroadcastReceiver for the library's XMPP
 * connection, message and workgroup status actions is registered in onStart and unregistered in
 * onStop, so it only receives while the screen is visible. Exiting the app takes two back presses
 * within two seconds.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.init.CrashHandler;

import com.appkefu.lib.interfaces.KFAPIs;

/**
 * 咨询界面
 */
public class ZXWMActivity extends Activity {

	private Button fwlc2Button, fwlc1Button;
	private LinearLayout zpbzLayout, sqLayout, shLayout;
	
	/**
	 * Time of the last back press that showed the exit toast. At 0 the gap to the current time far
	 * exceeds 2000 ms, so the first press always shows the toast.
	 */
	private long lastBackPressTime = 0L;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate runs first here, which still works because the feature request only has
		// to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zxwm);

		AppManager.getInstance().addActivity(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);

		bindViews();

		// 访客登录
		KFAPIs.visitorLogin(ZXWMActivity.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zxwm, menu);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only ACTION_DOWN events of the back key count, so a single press is never counted twice.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 ms stores 10000; a second press at 11500 ms is 1500 ms
			// later and exits, while one at 12500 ms is 2500 ms later and shows the toast again.
			// Both branches return true, consuming the key.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                
                //two press back key between 2s
				// 提示再按一次退出;
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 退出并结束程序
                AppManager.getInstance().exitApp(this);
            }
            flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
    protected void onStart() {
        //register broadcast receiver
        super.onStart();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED");
        filter.addAction("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED");
        filter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
        // Each onStart registration is paired with the unregister in onStop, so the receiver is
        // registered only once at a time.
        registerReceiver(kefuReceiver, filter);
    }
    @Override
    protected void onStop() {
        super.onStop();
        
        //unregister broadcast receiver
        unregisterReceiver(kefuReceiver);
    }
    
    /**
     * The field initializer runs when the activity is constructed, so the receiver exists before
     * onStart registers it.
     */
    private BroadcastReceiver kefuReceiver = new XmppMessageReceiver(this);

	/**
	 * 用于绑定界面的控件;
	 */
	private void bindViews() {
		zpbzLayout = (LinearLayout) findViewById(R.id.bt_zpbz);
		fwlc2Button = (Button) findViewById(R.id.bt_fwlc2);
		fwlc1Button = (Button) findViewById(R.id.bt_fwlc1);
		sqLayout = (LinearLayout) findViewById(R.id.bt_zxwm_sq);
		shLayout = (LinearLayout) findViewById(R.id.bt_zxwm_sh);

		shLayout.setOnClickListener(new ZxwmCallClickListener(this));
		sqLayout.setOnClickListener(new ZxwmBackClickListener(this));
		fwlc1Button.setOnClickListener(new ZxwmWebId1ClickListener(this));
		fwlc2Button.setOnClickListener(new ZxwmWebId2ClickListener(this));
		zpbzLayout.setOnClickListener(new ZxwmWebId4ClickListener(this));
	}

	/**
     * 开始与客服即时对话
     */
    final void startChatWithPrompt() {
    	// 弹出提示页面的对话界面
		Bitmap img = BitmapFactory.decodeResource(ZXWMActivity.this.getResources(), R.drawable.ic_launcher_80);
		Bitmap chatimg = BitmapFactory.decodeResource(ZXWMActivity.this.getResources(),
				R.drawable.icsdg3kqjaojpg);
		// Differs from startChat only in the fifth argument, which is true here and false there;
		// every other argument, including both bitmaps, is the same.
		KFAPIs.startChat(ZXWMActivity.this, 
				"YOUR_KEFU_WORKGROUP_ID", 
				"客服小秘书", 
				null, 
				true,
				5,
				img, 
				chatimg, 
				false, 
				true,
                null);
    }

    /**
     * 开始与客服即时对话
     */
    final void startChat() {
    	// Both bitmaps are decoded from resources again on each call.
    	Bitmap img = BitmapFactory.decodeResource(ZXWMActivity.this.getResources(), R.drawable.ic_launcher_80);
		Bitmap chatimg = BitmapFactory.decodeResource(ZXWMActivity.this.getResources(),
				R.drawable.icsdg3kqjaojpg);
		
		KFAPIs.startChat(ZXWMActivity.this, 
				"YOUR_KEFU_WORKGROUP_ID", 
				"客服小秘书", 
				null, 
				false,
				5,
				img, 
				chatimg, 
				false, 
				true,
                null);
    }
    
    /**
     * 状态为3时检查客服在线状态
     */
    final void checkOnlineStatus(int onlineStatus) {
        // Status 3 starts an asynchronous online check for the workgroup, statuses 1, 2, 4, 5 and
        // 6 do nothing, and any other value throws IllegalStateException.
        switch (onlineStatus) {
        case 1:
        case 2:
        case 4:
        case 5:
        case 6:
            break;
        case 3: //检查客服在线状态
            KFAPIs.checkKeFuIsOnlineAsync("YOUR_KEFU_WORKGROUP_NAME", ZXWMActivity.this);
            break;
        default:
            throw new IllegalStateException();
        }
    }

}

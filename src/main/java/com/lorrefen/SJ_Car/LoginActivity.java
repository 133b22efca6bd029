/*
 * Logs the user in with a phone number and an SMS verification code. onCreate stores the
 * "activity" extra as the page to reopen, binds the views, and creates an SmsCodeObserver tied to
 * the code input. It then wires the verify button to a listener holding a PhoneCodeTimer and the
 * login button to LoginClickListener. requestVerifyCode and submitLogin each build a parameter map
 * and start a background thread with this activity. Back, by key or by returnToTarget, reopens the
 * recorded page and closes this one.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.AppManager;
import app.common.PhoneCodeTimer;
import app.init.HttpClientHelper;
import network.SmsCodeObserver;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity  {
	
	/********* class variables *********/
	
	// UI Elements
	private LinearLayout        backButton;
	private Button              verifyButton, loginSubmitButton;
	EditText                    mobileInput, verificationInput;
	
	// Handler
	Handler handler = new LoginHandler(this);
	
	// Network utility & resource Management
	HttpClientHelper helper;
	SharedPreferences sharedPreferences;
	SmsCodeObserver smsCodeObserver;
	
	// Return target
	private String returnPath;
	String fromClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		// Get the origin page for return navigation
		returnPath = getIntent().getStringExtra("activity");
		helper = new HttpClientHelper();
		
		// Bind UI components
		bindViews();
		
		// sms extraction observer
		smsCodeObserver = new SmsCodeObserver(new Handler(), this, verificationInput);
		
		// countdown timer for the verify code button
		PhoneCodeTimer phoneCodeTimer = new PhoneCodeTimer(verifyButton, R.color.appkefu_black, R.color.appkefu_dialog_background);
		verifyButton.setText("获取验证码");
		verifyButton.setOnClickListener(new LoginSubmitClickListener(LoginActivity.this, phoneCodeTimer));
		
		loginSubmitButton.setOnClickListener(new LoginClickListener(LoginActivity.this));
	}

	@Override
	protected void onDestroy() {
	    
		super.onDestroy();
		// Unregisters the SMS observer so the content resolver stops reporting to an activity that
		// is gone.
		getContentResolver().unregisterContentObserver(smsCodeObserver);
	}

	// Sends the login request with the phone number and verify code
	final void submitLogin(String verifyCode) {
		LoadingDialogManager.getInstance().showLoggingIn(LoginActivity.this);
		
		Map<String, String> params = new HashMap<String, String>();
		// The phone number is trimmed, so surrounding spaces typed by the user are not sent.
		params.put("phone", mobileInput.getText().toString().trim());
		params.put("app_type", "2");
		params.put("verify", verifyCode);
		// Sends the device as brand and model joined by one space, taken from Build.
		params.put("phone_brand", Build.BRAND + " " + Build.MODEL);
		new LoginThread(LoginActivity.this, params).start();
	}
	
	private void bindViews() {
		backButton = (LinearLayout)findViewById(R.id.txxx_login_back);
		backButton.setOnClickListener(new SendCodeClickListener(LoginActivity.this));
		loginSubmitButton = (Button)findViewById(R.id.login);
		verificationInput = (EditText)findViewById(R.id.login_yzm);
		mobileInput = (EditText)findViewById(R.id.login_phone);
		verifyButton = (Button)findViewById(R.id.login_timebutton);
	}
	
	// Requests a verification code for the given phone number
	final void requestVerifyCode(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		
		new VerifyCodeThread(LoginActivity.this, params).start();
	}

	// Opens the page that led to the login, then closes the login page
	public void returnToTarget() {
		// Each known returnPath reopens its page. A null or unknown value reopens nothing, and the
		// login page simply closes.
		if("smmrtxxx".equals(returnPath)){
			AppManager.getInstance().openActivity(SmmrTxxxActivity.class);
		}
		else if("jlytxxx".equals(returnPath)){
			AppManager.getInstance().openActivity(JlyTxxxActivity.class);
		}
		else if("sqxctxxx".equals(returnPath)){
			AppManager.getInstance().openActivity(SQXCTxxxActivity.class);
		}
		else if("order".equals(returnPath)){
			AppManager.getInstance().openActivity(OrderDetermineActivity.class);
		}
		else if("ordersub".equals(returnPath)){
			AppManager.getInstance().openActivity(OrderSubmitActivity.class);
		}
		AppManager.getInstance().finishActivity(LoginActivity.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToTarget();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}

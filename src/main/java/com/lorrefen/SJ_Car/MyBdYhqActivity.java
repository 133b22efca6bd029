/*
 * Binds a coupon code that the user types in to the account cached in the "grzx" preferences. When
 * the bind button is pressed, the trimmed code is checked for being non-empty, at least 12
 * characters long, and made only of ASCII letters and digits, with 99 characters at most. If all
 * checks pass, a verifying dialog is shown and a CouponActivateThread starts with eno, uid and
 * mobile, where mobile is the stored username. Otherwise a toast names the first check that
 * failed. The back button and the back key both close the screen through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定优惠券
 */
public class MyBdYhqActivity extends Activity implements View.OnClickListener {

	private LinearLayout backButton;
	private Button bindButton;
	private EditText couponInput;
	HttpClientHelper loader;
	private Map userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bd_yhq);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// The user map is loaded once at creation, so uid and username reflect what was stored at
		// that moment.
		userInfo = PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE));
		
		initViews();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.ll_my_yhq_back);
		backButton.setOnClickListener(this);
		
		bindButton = (Button) findViewById(R.id.myYhq_bd);
		bindButton.setOnClickListener(this);

		couponInput = (EditText) findViewById(R.id.myYhq_newid);
	}

    /**
     * 关闭Activity
     */
    final void closeActivity() {
    	AppManager.getInstance().finishActivity(this);
    }
    /**
     * 重写返回过程
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
	        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_my_yhq_back:
			closeActivity();
			break;
		case R.id.myYhq_bd:
			boolean notEmpty = !"".equals(couponInput.getText().toString().trim());
			boolean eo12 = !(couponInput.getText().toString().trim().length()<12);
			boolean letterCapNumber = couponInput.getText().toString().trim()
					.matches("[a-zA-Z0-9]{12,99}"); // 判断字符串是否只由字母和数字组成
			// Example: an empty field shows "请输入代金券号". "AB12CD34EF5" has 11 characters and shows
			// the length toast. "AB12CD34EF56" has 12 alphanumeric characters and is submitted.
			if ((notEmpty) && (eo12) && (letterCapNumber)) { // 券号格式正确才可以提交
				submitCoupon();
			}else {
				if (!notEmpty) { // 如果券号没填
					AppUtils.showToast(this, "请输入代金券号");
				} else if (!eo12) {
					AppUtils.showToast(this, "优惠券号长度不能小于12位");
				}else if (!letterCapNumber) {
					AppUtils.showToast(this, "只能输入字母和数字");
				}
			}
			break;
		default:
			break;
		}
	}
	
	Handler handler = new CouponActivateHandler(this);
	
	/**
	 * 提交券号
	 */
	private void submitCoupon() {
		LoadingDialogManager.getInstance().showVerifying(this);
		// Each submission creates a new HttpClientHelper in the loader field.
		loader = new HttpClientHelper();
		Map paramsMap = new HashMap();
		// The eno parameter carries the same trimmed text that was validated.
		paramsMap.put("eno", couponInput.getText().toString().trim());
		paramsMap.put("uid", (String)userInfo.get("uid"));
		paramsMap.put("mobile", (String)userInfo.get("username"));
		System.out.println((String)paramsMap.get("uid") + "!" + (String)paramsMap.get("eno") + "!" + (String)paramsMap.get("mobile"));
		Thread thread = new CouponActivateThread(this, paramsMap);
		thread.start();
	}

}

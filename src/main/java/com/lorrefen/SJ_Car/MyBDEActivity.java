/*
 * Binds a card number that the user types in to the account cached in the "grzx" preferences. The
 * bind button validates the trimmed input: it must not be empty, must have at least 12 characters,
 * and may contain only ASCII letters and digits, with 99 characters at most. Valid input shows a
 * verifying dialog and starts an ActivationThread carrying eno, uid and mobile, where mobile is
 * the stored username. Invalid input shows a toast for the first check that fails. The back button
 * and the back key both close the screen through AppManager.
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

public class MyBDEActivity extends Activity implements View.OnClickListener {

	private LinearLayout backButton;
	private Button bindButton;
	private EditText cardNoInput;
	HttpClientHelper loader;
	private Map userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bde);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// The user map is read once here, and submitBind later takes uid and username from it.
		userInfo = PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE));
		
		initViews();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.ll_mybde_back);
		backButton.setOnClickListener(this);
		
		bindButton = (Button) findViewById(R.id.myE_bd);
		cardNoInput = (EditText) findViewById(R.id.myE_newid);
		
		bindButton.setOnClickListener(this);
		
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
		case R.id.ll_mybde_back:
			closeActivity();
			break;
		case R.id.myE_bd:
			boolean notEmpty = !"".equals(cardNoInput.getText().toString().trim());
			boolean eo12 = !(cardNoInput.getText().toString().trim().length()<12);
			boolean letterCapNumber = cardNoInput.getText().toString().trim()
					.matches("[a-zA-Z0-9]{12,99}"); // 判断字符串是否只由字母和数字组成
			// Example: "ABC123" passes the empty check but fails the length check, so the length
			// toast appears. "ABCDEF-12345" has 12 characters but fails the pattern at "-", so the
			// letters-and-digits toast appears. A 100-character alphanumeric string also lands on
			// that toast, because only the pattern rejects it.
			if ((notEmpty) && (eo12) && (letterCapNumber)) { // 卡号格式正确才可以提交
				submitBind();
			}else {
				if (!notEmpty) { // 如果卡号没填
					AppUtils.showToast(this, "请输入尚金币卡号");
				} else if (!eo12) {
					AppUtils.showToast(this, "尚金币卡长度不能小于12位");
				}else if (!letterCapNumber) {
					AppUtils.showToast(this, "只能输入字母和数字");
				}
			}
			break;
		default:
			break;
		}
	}
	
	Handler handler = new ActivationHandler(this);
	
	/**
	 * 提交绑定
	 */
	private void submitBind() {
		LoadingDialogManager.getInstance().showVerifying(this);
		// A new HttpClientHelper replaces the field on every submission.
		loader = new HttpClientHelper();
		Map paramsMap = new HashMap();
		// The number sent is the trimmed text, the same string that was validated above.
		paramsMap.put("eno", cardNoInput.getText().toString().trim());
		paramsMap.put("uid", (String)userInfo.get("uid"));
		paramsMap.put("mobile", (String)userInfo.get("username"));
		
		Thread thread = new ActivationThread(this, paramsMap);
		thread.start();
	}

}

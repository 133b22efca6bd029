/*
 * Shows a three-second countdown with a loading animation, then opens CXZQActivity. onCreate
 * starts a CountdownTimer that writes the remaining whole seconds to the text view about once a
 * second and starts the next activity when it ends. onDestroy cancels the timer before super, so
 * onFinish cannot fire after the page is gone. The back key is swallowed throughout.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.init.CrashHandler;

public class TzPageActivity extends Activity {

	private TextView countdownText;
	private ImageView loadingImage;
	private CountdownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_tz_page);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);

		countdownText = (TextView) findViewById(R.id.tv_tz);
		loadingImage = (ImageView) findViewById(R.id.img);
		
		Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.drawable.loading_animation);
		loadingImage.setAnimation(loadingAnimation);
		
		timer = new CountdownTimer(3000, 1000);
		timer.start();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super keeps back from closing the page during the
			// countdown.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	class CountdownTimer extends CountDownTimer {

		public CountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Intent intent = new Intent(TzPageActivity.this, CXZQActivity.class);
			startActivity(intent);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 2998 ms left shows "2".
			countdownText.setText(String.valueOf(millisUntilFinished / 1000));
		}
	}
}

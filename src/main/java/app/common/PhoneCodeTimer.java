/*
 * Counts down on a verification-code button. After start(), each tick disables the TextView and
 * shows the whole seconds left, and onFinish re-enables it and resets its label.
 */
package app.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时器.
 */
public class PhoneCodeTimer extends CountDownTimer {

    public static final int TOTAL_MILLIS = 60000;

    private int secondsLeft;

    private int tickIndex;
    
    /**
     * 用于显示倒计时的控件.
     */
    private TextView codeButton;

    private int textColor;
    
    /**
     * 倒计时60秒，每隔1秒回调一次.
     */
    public PhoneCodeTimer(TextView codeButton,int textColor) {
        this(TOTAL_MILLIS, 1000, codeButton, textColor);
    }
    
    /**
     * 倒计时60秒，每隔1秒回调一次.
     */
    public PhoneCodeTimer(TextView codeButton) {
        this(TOTAL_MILLIS, 1000, codeButton, 0);
    }
    
    /**
     * 整型参数未使用，倒计时60秒，每隔1秒回调一次.
     */
    public PhoneCodeTimer(TextView codeButton, int textColor, int disabledTextColor) {
        this(codeButton);
    }
    
    /**
     * 指定倒计时，指定间隔.
     */
    public PhoneCodeTimer(long totalMillis, long countDownInterval, TextView codeButton, int textColor) {
        // The countdown does not begin until start() is called. The two short constructors use
        // 60000 ms in total with 1000 ms ticks.
        super(totalMillis, countDownInterval);
        this.codeButton = codeButton;
        this.textColor = textColor;
    }
    
    @Override
    public void onFinish() {
    	codeButton.setText("获取验证码");
        codeButton.setEnabled(true);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
    	codeButton.setEnabled(false);
    	// Integer division truncates, so 42700 ms left shows "42s后重新获取".
    	codeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
    }
}

/*
 * Counts down on a button, disabling it and showing whole seconds left on each tick, then
 * re-enables it, restores its label and clears the shared timer.
 */
package com.norvarex.integral.tools;

import android.os.CountDownTimer;
import android.widget.Button;

import com.norvarex.integral.global.NorvaRexApplication;

public class CaptchaDownTimer extends CountDownTimer {
	public Button button;
	public CaptchaDownTimer(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}
	public void setView(Button button){
		this.button = button;
	}
	@Override
	public void onFinish() {
		if (button != null) {
			button.setText("获取验证码");
			button.setEnabled(true);
			// Runs only when a button is attached; a null button leaves the shared timer set.
			NorvaRexApplication.timer = null;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (button != null) {
			button.setEnabled(false);
			// Integer division truncates, so 59,999 ms shows 59.
			int second = (int) (millisUntilFinished / 1000);
			button.setText(second + "秒后可重新获取");
		}
	}
	
	
}

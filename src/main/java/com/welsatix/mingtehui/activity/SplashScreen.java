/*
 * Shows the splash layout and finishes itself after a fixed delay.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.welsatix.mingtehui.R;

/**
 * 启动画面，盖在MainActivity上，2秒后自动关闭
 */
public class SplashScreen extends Activity {
	/**
	 * In milliseconds, as postDelayed expects.
	 */
	static final int SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The Handler binds to the main thread's looper because onCreate runs there, so finish
		// also runs on that thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, SPLASH_DELAY);
	}
}

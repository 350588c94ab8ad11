/*
 * Base screen that keeps itself as the context and activity fields, holds at most one loading
 * dialog at a time, and reads string values from the manifest's application meta-data. Subclasses
 * must call super.onCreate before using context or activity, because both are set there.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welsatix.mingtehui.customview.LoadingDialog;

/**
 * 公共Activity：上下文、加载框、读取manifest中的meta-data
 */
public class BaseActivity extends Activity {
	protected Context context;
	protected Activity activity;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
	}

	/**
	 * 显示加载框，delaySeconds秒后允许返回键取消
	 */
	public void showProgress(String message, int delaySeconds) {
		// Closing any open dialog first keeps one dialog per screen; otherwise the old one would
		// stay visible with no reference left to dismiss it.
		dismissProgress();
		loadingDialog = new LoadingDialog(this, message);
		loadingDialog.showWithDelay(false, delaySeconds);
	}

	public void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so repeated calls do nothing.
		loadingDialog = null;
	}

	public void closeProgressDialog() {
		dismissProgress();
	}

	/**
	 * 读取application节点下的meta-data，没有时返回null
	 */
	public String getMetaData(String key) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// Bundle.getString returns null for a missing key and also for a value stored as
				// another type, such as a numeric meta-data value.
				return info.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}

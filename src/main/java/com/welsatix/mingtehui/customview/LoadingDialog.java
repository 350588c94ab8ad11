/*
 * A ProgressDialog that shows a custom layout with one message line, using a loading text when the
 * caller passes null. showWithDelay shows the dialog. When it is made non-cancelable, it posts a
 * task that makes the dialog cancelable again after delaySeconds seconds. Only setCancelable(true)
 * is applied then; touching outside stays disabled.
 */
package com.welsatix.mingtehui.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welsatix.mingtehui.R;

public class LoadingDialog extends ProgressDialog{

	private String message = "...数据加载中";
	private Context context;
	/**
	 * A null msg keeps the default text; any other value, even an empty string, replaces it.
	 */
	public LoadingDialog(Context context,String msg){
		super(context);
		this.context = context;
		if (msg != null) {
			message = msg;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// R.layout.view_progress_dialog must contain a TextView with id progress_message, or setText
		// below throws.
		setContentView(R.layout.view_progress_dialog);
		TextView messageView = (TextView) findViewById(R.id.progress_message);
		messageView.setText(message);
	}
	public void showWithDelay(boolean isCancelable, final int delaySeconds) {
		this.setCancelable(isCancelable);
		this.setCanceledOnTouchOutside(isCancelable);
		this.show();
		if (!isCancelable) {//不允许取消，则延迟允许取消
			// new Handler() binds to the calling thread's Looper, so showWithDelay must run on a
			// thread that has one, normally the UI thread.
			Handler handler = new Handler();
			// The delay is in milliseconds: delaySeconds 3 posts the task after 3000 ms.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setCancelable(true);
				}
			}, delaySeconds * 1000);
		}
	}
}

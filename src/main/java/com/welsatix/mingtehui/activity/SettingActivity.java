/*
 * Builds the settings screen and handles its rows: an about page, an update check, feedback,
 * clearing the image cache and switching push messages on or off. onCreate fills in the cache
 * size, the push state read from JPush and the app version, then registers this activity as the
 * click listener for every row. Clearing the cache and turning push off each go through a custom
 * confirmation dialog whose button listeners are inner classes holding that dialog. The push
 * checkbox is shared state that onClick and the push dialog listeners keep in step with JPush.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.util.FileSizeUtil;
import com.welsatix.mingtehui.util.ImageLoader;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends Activity implements View.OnClickListener {
    /**
     * Kept for the anonymous update listener, where this refers to the listener, so it can still
     * show toasts.
     */
    Context context;
    /**
     * Read and set by onCreate, onClick and both push dialog listeners, so its checked state
     * mirrors whether JPush is running.
     */
    CheckBox pushCheckBox;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        LinearLayout aboutLayout = (LinearLayout) findViewById(R.id.about_layout);
        aboutLayout.setOnClickListener(this);

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        LinearLayout checkVersionLayout = (LinearLayout) findViewById(R.id.check_version_layout);
        checkVersionLayout.setOnClickListener(this);

        LinearLayout feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);

        LinearLayout clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
        clearCacheLayout.setOnClickListener(this);

        TextView cacheSize = (TextView) findViewById(R.id.cache_size);
        // The label shows the formatted size of the app's cache directory; the clear-cache confirm
        // button refreshes it the same way.
        cacheSize.setText(FileSizeUtil.getFormattedFileSize(MainApp.cacheDir.getPath()));

        pushCheckBox = (CheckBox) findViewById(R.id.push_checkbox);
        pushCheckBox.setOnClickListener(this);

        // The starting checkbox state comes from JPush itself rather than from a saved setting, so
        // it matches what the SDK reports on entry.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            pushCheckBox.setChecked(false);
        }else {
            pushCheckBox.setChecked(true);
        }

        TextView versionValue = (TextView) findViewById(R.id.version_value);
        PackageManager manager = this.getPackageManager();
        try {
            // The version is looked up by a fixed package name; if that name is not found, the
            // stack trace is printed and the label keeps its layout text.
            PackageInfo info = manager.getPackageInfo("com.welsatix.mingtehui", 0);
            versionValue.setText("V " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_layout:
                Intent intent = new Intent();
                // WebViewActivity receives the page title and address as the title and url extras.
                intent.putExtra("title", "关于名优特产项目");
                intent.putExtra("url", "http://info.example/webinfo/introduce/");
                intent.setClass(SettingActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.check_version_layout:
                // A listener is registered on each click before the call below; statuses 0 to 3
                // each have a case, and any other status leaves the switch with no message.
                com.umeng.update.UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                        case 0: // has update
                              com.umeng.update.UmengUpdateAgent.a(getApplicationContext(), updateInfo);
                            break;
                        case 1: // has no update
                            Toast.makeText(context, "没有更新", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 2: // none wifi
                            Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 3: // time out
                            Toast.makeText(context, "超时", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                    }
                });
                com.umeng.update.UmengUpdateAgent.b(this);
                break;
            case R.id.feedback_layout:
                FeedbackAgent agent = new FeedbackAgent(this);
                agent.startFeedbackActivity();
                break;
            case R.id.clear_cache_layout:
                showClearCacheDialog();
                break;
            case R.id.push_checkbox:
                // A CheckBox has already flipped its state when this runs, so unchecked means the
                // user just turned push off. Turning off waits for the dialog to confirm, while
                // turning on resumes push at once.
                if (!pushCheckBox.isChecked()) {
                    showCancelPushDialog();
                }else {
                    pushCheckBox.setChecked(true);
                    JPushInterface.resumePush(getApplicationContext());
                }
            // The push case has no break, so it continues into default, which only breaks.
            default:
                break;
        }
    }

    private void showClearCacheDialog() {
        AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite content set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_one_option);

        TextView dialogText = (TextView) window.findViewById(R.id.dialog_text);
        dialogText.setText("确定清理应用缓存？");

        Button okBtn = (Button) window.findViewById(R.id.ok_button);
        ClearCacheOkBtnClickListener clearCacheListener = new ClearCacheOkBtnClickListener(dialog);
        okBtn.setOnClickListener(clearCacheListener);

        Button cancelBtn = (Button) window.findViewById(R.id.cancel_button);
        ClearCacheCancelListener cancelListener = new ClearCacheCancelListener(dialog);
        cancelBtn.setOnClickListener(cancelListener);
    }

    /**
     * Confirm button of the clear-cache dialog: it closes the dialog, clears the image cache and
     * recomputes the size label from the cache directory.
     */
    class ClearCacheOkBtnClickListener implements View.OnClickListener {
        private final AlertDialog dialog;
        ClearCacheOkBtnClickListener (AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();

            ImageLoader.clearImageCache();
            TextView cacheSize = (TextView) findViewById(R.id.cache_size);
            cacheSize.setText(FileSizeUtil.getFormattedFileSize(MainApp.cacheDir.getPath()));
        }
    }

    /**
     * Cancel button of the clear-cache dialog, which only closes it and leaves the cache and label
     * unchanged.
     */
    class ClearCacheCancelListener implements View.OnClickListener {
        private final AlertDialog dialog;
        ClearCacheCancelListener (AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    }

    private void showCancelPushDialog() {
        AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this).create();
        // Back presses and outside taps cannot close this dialog, so one of its two buttons must
        // decide. Otherwise the checkbox could stay unchecked while push keeps running.
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_one_option);

        TextView dialogText = (TextView) window.findViewById(R.id.dialog_text);
        dialogText.setText("取消后，您将不能接收推送消息？");

        Button okBtn = (Button) window.findViewById(R.id.ok_button);
        ClosePushOkBtnClickListener closePushListener = new ClosePushOkBtnClickListener(dialog);
        okBtn.setOnClickListener(closePushListener);

        Button cancelBtn = (Button) window.findViewById(R.id.cancel_button);
        ClosePushCancelListener cancelListener = new ClosePushCancelListener(dialog);
        cancelBtn.setOnClickListener(cancelListener);

    }

    /**
     * Confirm button: it keeps the checkbox unchecked and stops JPush, leaving both in the off
     * state.
     */
    class ClosePushOkBtnClickListener implements View.OnClickListener {
        private final AlertDialog dialog;
        ClosePushOkBtnClickListener (AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();
            pushCheckBox.setChecked(false);
            JPushInterface.stopPush(getApplicationContext());
        }
    }

    /**
     * Cancel button: it undoes the tap that unchecked the box by checking it again and resuming
     * push, so the switch and JPush both stay on.
     */
    class ClosePushCancelListener implements View.OnClickListener {
        private final AlertDialog dialog;
        ClosePushCancelListener (AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();
            pushCheckBox.setChecked(true);
            JPushInterface.resumePush(getApplicationContext());
        }
    }
}

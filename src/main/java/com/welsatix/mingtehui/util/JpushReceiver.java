/*
 * Receives JPush broadcasts and branches on the intent action. Registration, notification arrival,
 * rich-push callbacks and connection changes are only logged. Opening a notification reads a "url"
 * from the push extras and starts WebViewActivity with that url and a fixed title.
 */
package com.welsatix.mingtehui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsatix.mingtehui.activity.WebViewActivity;

import java.lang.reflect.Type;
import java.util.Map;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration ID is only logged here and is not stored.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification ID is logged only; this branch shows and stores nothing.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            Intent webIntent = new Intent(context,WebViewActivity.class);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // EXTRA_EXTRA is expected to hold a flat JSON object of string values. Its "url" entry
            // is passed on, or null when it or the extra is absent.
            Map<String, String> map = gson.fromJson(extras, type);
            String url = map == null ? null : map.get("url");
            webIntent.putExtra("url",url);
            webIntent.putExtra("title","推送消息内容");
            // NEW_TASK is required to start an activity from a receiver's non-activity context;
            // CLEAR_TOP removes any activities above an existing WebViewActivity in that task.
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(webIntent);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is logged and otherwise ignored.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


}

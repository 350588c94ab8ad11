/*
 * Shows a web page in an embedded WebView. The caller supplies the "url" and "title" intent
 * extras; the title goes into the header and the URL is loaded with JavaScript and zoom enabled.
 * Links followed inside the page load in the same view, and the back control closes the activity.
 */
package com.welsatix.mingtehui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatix.mingtehui.R;

public class WebViewActivity extends Activity implements View.OnClickListener {
	ProgressDialog progressDialog;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		((LinearLayout)findViewById(R.id.back)).setOnClickListener(this);
		// The back control is a LinearLayout, so the whole layout row is the tap target.
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title=intent.getStringExtra("title");
		((TextView)findViewById(R.id.title)).setText(title);
		
		WebView webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Wide viewport together with overview mode lays the page out at its declared viewport
		// width and starts zoomed out to fit the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		
		// Keep link navigation inside this WebView
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true after loading the URL marks it as handled by the app, so the
				// system does not hand the link to a browser app.
				return true;
			}
		});
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}

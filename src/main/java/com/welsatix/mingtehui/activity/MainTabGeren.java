/*
 * Shows the personal-account tab: the logged-in user's name, merchant label and two balances are
 * read from the shared MainApp.userInfo, and a login button appears when no user is set.
 * onCreateView wires every clickable row to the single onClick dispatcher, and both onCreateView
 * and onResume refresh the header when a user exists, so changes made on other screens show on
 * return. onClick sends order and income clicks to their screens only after a login check, opens a
 * survey page in a web view, or launches a companion app by package id. Logout goes through a
 * confirmation dialog that clears the global user, the session id, the stored preference and the
 * database rows before resetting the view.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.DatabaseHelper;
import com.welsatix.mingtehui.util.SecurityUtil;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.sql.SQLException;

public class MainTabGeren extends Fragment implements OnClickListener {

	Context context;
	View rootView;
	Button loginButton;
	Button logoutButton;
	
	Activity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both fields hold the hosting activity and stay null until this runs, so the click
		// handlers and the logout dialog depend on onCreateView having run first.
		context = this.getActivity();
		activity = this.getActivity();
		rootView = inflater.inflate(R.layout.main_tab_geren, container, false);
		loginButton = (Button) rootView.findViewById(R.id.geren_login_button);
		loginButton.setOnClickListener(this);
		logoutButton = (Button) rootView.findViewById(R.id.geren_logout_button);
		logoutButton.setOnClickListener(this);
		((LinearLayout)rootView.findViewById(R.id.geren_settings)).setOnClickListener(this);
		((LinearLayout)rootView.findViewById(R.id.geren_order)).setOnClickListener(this);
		((LinearLayout)rootView.findViewById(R.id.geren_income)).setOnClickListener(this);
		((LinearLayout)rootView.findViewById(R.id.geren_contactus)).setOnClickListener(this);
		((LinearLayout)rootView.findViewById(R.id.geren_commercial_street)).setOnClickListener(this);
		((LinearLayout) rootView.findViewById(R.id.ll_community_survey)).setOnClickListener(this);
		// Only a logged-in state changes the header here; with no user the layout keeps its
		// defaults, because showLoggedOutView is not called.
		if(!ValidationUtil.isNull(MainApp.userInfo)){
			updateUserInfo();
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
	
	@Override
	public void onResume(){
		// Refreshing on every resume shows a login or balance change made on another screen; with
		// no user the view is left as it is.
		if(!ValidationUtil.isNull(MainApp.userInfo)){
			updateUserInfo();
		}
		super.onResume();
	}
	
	/**
	 * Callers must check MainApp.userInfo is non-null first, because its getters are called on it
	 * directly.
	 */
	private void updateUserInfo() {
		((LinearLayout)rootView.findViewById(R.id.geren_username_ll)).setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.GONE);
		((TextView)rootView.findViewById(R.id.geren_username)).setVisibility(View.VISIBLE);
		
		String merchant = "";
		// The suffix stays empty unless me_biz is exactly "1" or "2"; "1" shows the
		// commercial-street row, "2" hides it, and any other value leaves that row's visibility
		// untouched.
		if(!ValidationUtil.isEmpty(MainApp.userInfo.getMe_biz())){//商家标识(1:民心商街2:名优特产)
			if("1".equals(MainApp.userInfo.getMe_biz())){
				merchant = "(民心商街)";
				((LinearLayout)rootView.findViewById(R.id.geren_commercial_street)).setVisibility(View.VISIBLE);
			}else if("2".equals(MainApp.userInfo.getMe_biz())){
				merchant = "(名优特产)";
				((LinearLayout)rootView.findViewById(R.id.geren_commercial_street)).setVisibility(View.GONE);
			}
		}
		((TextView)rootView.findViewById(R.id.geren_username)).setText(MainApp.userInfo.getMe_username()+merchant);
		
		((TextView)rootView.findViewById(R.id.geren_yongjin)).setText(MainApp.userInfo.getMe_money());
		((TextView)rootView.findViewById(R.id.geren_dongjie_yongjin)).setText(MainApp.userInfo.getMe_freeze_money());
		
	}
	
	/**
	 * Resets the header to the logged-out form with both balances at "0.00"; the commercial-street
	 * row is left alone here, so logout hides it itself before calling this.
	 */
	final void showLoggedOutView() {
		((LinearLayout)rootView.findViewById(R.id.geren_username_ll)).setVisibility(View.GONE);
		loginButton.setText("登录");
		loginButton.setVisibility(View.VISIBLE);
		((TextView)rootView.findViewById(R.id.geren_username)).setVisibility(View.GONE);
		((TextView)rootView.findViewById(R.id.geren_username)).setText("");
		((TextView)rootView.findViewById(R.id.geren_yongjin)).setText("0.00");
		((TextView)rootView.findViewById(R.id.geren_dongjie_yongjin)).setText("0.00");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.geren_login_button:
			// The login button opens LoginActivity only when no user is set; once logged in,
			// updateUserInfo has already hidden it.
			if(ValidationUtil.isNull(MainApp.userInfo)){
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				context.startActivity(intent);
			}
			break;
		case R.id.geren_order:
			// The order and income screens need a user; without one, a short toast asks the user
			// to log in.
			if(!ValidationUtil.isNull(MainApp.userInfo)){
				Intent intent = new Intent();
				intent.setClass(context, OrderListActivity.class);
				context.startActivity(intent);
			}else{
				Toast.makeText(context, "亲，请先登录...", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.geren_income:
			
			if(!ValidationUtil.isNull(MainApp.userInfo)){
			    Intent	intent = new Intent();
				intent.setClass(context, IncomeStreamActivity.class);
				context.startActivity(intent);
			}else{
				Toast.makeText(context, "亲，请先登录...", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.geren_contactus:
			Intent intent = new Intent();
			intent.setClass(context, ServiceActivity.class);
			context.startActivity(intent);
			break;
		case R.id.geren_settings:
			Intent intentSetting = new Intent();
			intentSetting.setClass(context, SettingActivity.class);
			context.startActivity(intentSetting);
			break;
		case R.id.geren_logout_button:
			showLogoutDialog();
			break;
		case R.id.geren_commercial_street:
			launchPackage("com.welsatix.commercial.street");
			break;
			case R.id.ll_community_survey:
				Intent surveyIntent = new Intent();
				surveyIntent.putExtra("title", "社区居民生活需求调查");
				// The host is chosen by whether SecurityUtil reports a debug signature, so
				// debug-signed builds open the survey on the test host.
				String domain  = SecurityUtil.isDebugSigned(MainApp.getAppContext())?"http://test.mall.example":"http://www.mall.example";
				surveyIntent.putExtra("url", domain + "/mobile/living_demand?from=app");
				surveyIntent.setClass(context, WebViewActivity.class);
				startActivity(surveyIntent);
				break;
		}
	}
	
	private void showLogoutDialog(){
		// show() must come before setContentView, because AlertDialog installs its own content
		// when first shown and would replace a layout set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_alert);
        TextView msgTextView = (TextView)window.findViewById(R.id.message);
        msgTextView.setText("确认退出登录？");
        Button okButton = (Button)window.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
         @Override
            public void onClick(View v) {
                // Clears the session in order: the row visibility, the in-memory user and session
                // id, the saved session_id preference, then every UserInfoVO row; a database
                // failure is only printed, so the view still resets.
                dialog.cancel();
                ((LinearLayout)rootView.findViewById(R.id.geren_commercial_street)).setVisibility(View.GONE);
                MainApp.setUserInfo(null);
                MainApp.sessionId = "";
                MainApp.prefs.edit().remove("session_id").commit();
                try {
					DatabaseHelper.getInstance(context).getDao(UserInfoVO.class).deleteBuilder().delete();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				showLoggedOutView();
				// The cart badge belongs to the hosting activity's layout, not this fragment's, so
				// it is looked up through getActivity() and may be absent.
				Button cartBadgeButton = (Button)getActivity().findViewById(R.id.cart_badge);
				if(!ValidationUtil.isNull(cartBadgeButton))
					cartBadgeButton.setVisibility(View.GONE);
            }
        });
        Button cancelButton = (Button)window.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
	}
	

	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed, which leaves
	 * packageInfo null and sends the user to a download page in the browser instead of the app's
	 * launch intent.
	 */
	private void launchPackage(String applicationId) {
		
		PackageInfo packageInfo = null;
		try {
			packageInfo = MainApp.getAppContext().getPackageManager().getPackageInfo(applicationId, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			Intent launchIntent = MainApp.getAppContext().getPackageManager().getLaunchIntentForPackage(applicationId);
			startActivity(launchIntent);
		}else{
			Toast.makeText(context, "您的手机没有安装民心商街APP,请进入浏览器下载。", Toast.LENGTH_SHORT).show();
			 Uri uri = Uri.parse("http://street.mall.example/front/app_page");
			 Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			 startActivity(intent);
		}
	}
	
}

/*
 * Hosts four tab fragments in a ViewPager under a bottom tab bar and keeps the bar's highlight in
 * step with the current page. onCreate starts SplashScreen on top, then builds the layout.
 * initTabs fills the fragment list in a fixed order (home, nearby, cart, mine) that the pager
 * adapter serves and that the onPageSelected switch matches by index. The Back key opens a
 * confirmation dialog instead of leaving at once. viewPager is static so selectTab can switch
 * pages from other code, and it is only usable once onCreate has run. onPause and onResume forward
 * the lifecycle to the analytics and push agents.
 */
package com.welsatix.mingtehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.welsatix.mingtehui.R;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	/**
	 * Created in the constructor so it already exists when initTabs fills it; list index equals
	 * pager position and tab index.
	 */
	List<Fragment> fragments;
	LinearLayout tabHome, tabNearby, tabCart, tabMine;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Static and overwritten by each onCreate, so selectTab always drives the pager of the most
	 * recently created MainActivity.
	 */
	static ViewPager viewPager;
	Context context;


	/**
	 * Set by handleBackPress on the first press and cleared by the handler's delayed message,
	 * which opens a five-second window for a second press.
	 */
	boolean exitPending = false;
	/**
	 * Any message clears the flag, so the delay passed to sendEmptyMessageDelayed alone sets how
	 * long the window lasts.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			exitPending = false;
		}
	};

	public MainActivity() {
		super();
		fragments = new ArrayList<Fragment>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;

		// The splash screen is started before setContentView, so it opens above this activity
		// while the main layout is built underneath.
		Intent startIntent = new Intent();
		startIntent.setClass(this, SplashScreen.class);
		startActivity(startIntent);

		setContentView(R.layout.main);

		UmengUpdateAgent.c(MainActivity.this);

		viewPager = (ViewPager) findViewById(R.id.fragmentPager);

		// Must run before the adapter and the page listener are set, because getCount reads
		// fragments and onPageSelected uses the tab view fields.
		initTabs();

		// Returns the same four pre-built fragment instances instead of creating them on demand,
		// so getCount is 4.
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
		};

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			private int currentPosition;

			public void onPageScrollStateChanged(int state) {

			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// For example, position 2 first resets all four tabs to their default look, then sets
			// the cart image and label to the selected style; a position outside 0 to 3 leaves
			// every tab in its default look.
			public void onPageSelected(int position) {
				updateTabIcons();
				switch (position) {
					case 0:
						((ImageButton) tabHome.findViewById(R.id.tabImgHome)).setImageResource(R.drawable.tab_home_selected);
						((TextView) tabHome.findViewById(R.id.tabLblHome)).setTextColor(getResources().getColor(R.color.tab_txt_selected));
						break;
					case 1:
						((ImageButton) tabNearby.findViewById(R.id.tabImgNearby)).setImageResource(R.drawable.tab_nearby_selected);
						((TextView) tabNearby.findViewById(R.id.tabLblNearby)).setTextColor(getResources().getColor(R.color.tab_txt_selected));
						break;
					case 2:
						((ImageButton) tabCart.findViewById(R.id.tabImgCart)).setImageResource(R.drawable.tab_cart_selected);
						((TextView) tabCart.findViewById(R.id.tabLblCart)).setTextColor(getResources().getColor(R.color.tab_txt_selected));
						break;
					case 3:
						((ImageButton) tabMine.findViewById(R.id.tabImgMine)).setImageResource(R.drawable.tab_mine_selected);
						((TextView) tabMine.findViewById(R.id.tabLblMine)).setTextColor(getResources().getColor(R.color.tab_txt_selected));
						break;
					default:
						break;
				}
				currentPosition = position;
			}
		});
	}

	/**
	 * Sets all four tabs to the default image and text colour, so onPageSelected only has to
	 * highlight one.
	 */
	protected void updateTabIcons() {
		((ImageButton) tabHome.findViewById(R.id.tabImgHome)).setImageResource(R.drawable.tab_home);
		((TextView) tabHome.findViewById(R.id.tabLblHome)).setTextColor(getResources().getColor(R.color.tab_txt_default));
		((ImageButton) tabNearby.findViewById(R.id.tabImgNearby)).setImageResource(R.drawable.tab_nearby);
		((TextView) tabNearby.findViewById(R.id.tabLblNearby)).setTextColor(getResources().getColor(R.color.tab_txt_default));
		((ImageButton) tabCart.findViewById(R.id.tabImgCart)).setImageResource(R.drawable.tab_cart);
		((TextView) tabCart.findViewById(R.id.tabLblCart)).setTextColor(getResources().getColor(R.color.tab_txt_default));
		((ImageButton) tabMine.findViewById(R.id.tabImgMine)).setImageResource(R.drawable.tab_mine);
		((TextView) tabMine.findViewById(R.id.tabLblMine)).setTextColor(getResources().getColor(R.color.tab_txt_default));
	}

	private void initTabs() {
		tabHome = (LinearLayout) this.findViewById(R.id.tabHome);
		// Each tab view gets its own MainTabClickListener holding this activity.
		tabHome.setOnClickListener(new MainTabClickListener(this));
		tabNearby = (LinearLayout) this.findViewById(R.id.tabNearby);
		tabNearby.setOnClickListener(new MainTabClickListener(this));
		tabCart = (LinearLayout) this.findViewById(R.id.tabCart);
		tabCart.setOnClickListener(new MainTabClickListener(this));
		tabMine = (LinearLayout) this.findViewById(R.id.tabMine);
		tabMine.setOnClickListener(new MainTabClickListener(this));

		MainTabShouye tabShouye = new MainTabShouye();
		MainTabFujin tabFujin = new MainTabFujin();
		MainTabGouwuche tabGouwuche = new MainTabGouwuche();
		MainTabGeren tabGeren = new MainTabGeren();

		// Insertion order fixes positions 0 to 3, which must match the cases in onPageSelected.
		this.fragments.add(tabShouye);
		this.fragments.add(tabFujin);
		this.fragments.add(tabGouwuche);
		this.fragments.add(tabGeren);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog and does not reach super.onKeyDown; any other key uses the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return false;
	}

	/**
	 * Pressing twice exits: the first press sets the flag, shows a toast and schedules the reset
	 * after 5000 ms. For example, presses at 0 s and 3 s finish the activity, while presses at 0 s
	 * and 6 s just start a new window.
	 */
	public void handleBackPress() {

		if (!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			this.handler.sendEmptyMessageDelayed(0, 5000);
		} else {
			this.finish();
		}
	}

	private void showExitDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes first so that the custom layout set on the window afterwards replaces the
		// default alert content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_dialog2);
		TextView text = (TextView) window.findViewById(R.id.txtMessage);
		text.setText("确认退出应用？");
		Button btnOK = (Button) window.findViewById(R.id.btnPositive);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				MainActivity.this.finish();
			}
		});
		Button btnCancel = (Button) window.findViewById(R.id.btnNevative);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Works only after onCreate has assigned viewPager; changing the page also fires
	 * onPageSelected, which updates the tab highlight.
	 */
	public static void selectTab(int position){
		viewPager.setCurrentItem(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// These pause calls pair with the resume calls in onResume, so each visible period of the
		// activity is reported to both agents.
		com.umeng.analytics.MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}
	
}

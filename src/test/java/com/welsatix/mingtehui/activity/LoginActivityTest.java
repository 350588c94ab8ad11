/*
 * Types a card number and password into LoginActivity and taps login. A success must leave
 * MainApp.userInfo set, one stored UserInfoVO row and a gateway session user for
 * MainApp.sessionId. A refusal must leave all of these empty and the screen open. Each test starts
 * from newSession() and a newly built activity.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 6: logging in with a member card on LoginActivity. */
public class LoginActivityTest extends GatewayTestCase {
	/**
	 * Rebuilt before each test by openLogin.
	 */
	LoginActivity activity;

	@Before
	public void openLogin() {
		newSession();
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	void login(String cardNo, String password) {
		((EditText) activity.findViewById(R.id.cardNumberField)).setText(cardNo);
		((EditText) activity.findViewById(R.id.passwordField)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
	}

	@Test
	public void goodCardLogsInStoresTheUserAndCloses() throws Exception {
		login("88000001", "123456");
		// The login request is asynchronous; the activity finishes only after the gateway accepts
		// the card.
		waitFor(() -> activity.isFinishing());

		// The member is held in memory, persisted as a single database row, and bound to the
		// session on the gateway side.
		assertEquals("88000001", MainApp.userInfo.getMe_cardno());
		List<UserInfoVO> stored = DatabaseHelper.getInstance(activity).getDao(UserInfoVO.class).queryForAll();
		assertEquals(1, stored.size());
		assertEquals("张小明", stored.get(0).getMe_username());
		assertEquals("1001", gateway.sessionUser(MainApp.sessionId).get("me_id"));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() {
		login("88000001", "000000");
		// A wrong password reaches the gateway and comes back as a toast, so it has to be waited
		// for.
		waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		// Clearing the toasts makes the counts below start from zero.
		ShadowToast.reset();
		login("88000001", "");
		// An empty field is refused before any request, so the toast is already there without
		// waiting.
		assertEquals("卡号或密码不能为空，请重试...", ShadowToast.getTextOfLatestToast());
		login("", "123456");
		assertEquals(2, ShadowToast.shownToastCount());
		// settle lets pending work run. The count staying at two shows the empty-field attempts
		// produced no later toast from the gateway.
		settle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(MainApp.userInfo);
		assertNull(gateway.sessionUser(MainApp.sessionId));
		assertFalse(activity.isFinishing());
	}
}

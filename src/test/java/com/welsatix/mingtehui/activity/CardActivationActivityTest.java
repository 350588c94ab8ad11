/*
 * Follows card 88000003 from a refused login, through activation, to a login that succeeds. Login
 * first reports the card as inactive, and its activate button opens CardActivationActivity. The
 * first activation changes me_is_active at the gateway from 0 to 1. A second activation with the
 * same intent is refused, and the screen stays open. The retried login then stores the card's user
 * and links the session to it.
 */
package com.welsatix.mingtehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welsatix.mingtehui.GatewayTestCase;
import com.welsatix.mingtehui.MainApp;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.util.ValidationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 7: activating a new card from the login screen's activate button, then logging in with it. */
public class CardActivationActivityTest extends GatewayTestCase {

	/**
	 * Fills in the card number and password and taps activate; the caller waits for whatever
	 * outcome it expects.
	 */
	static CardActivationActivity activate(Intent intent) {
		CardActivationActivity activity = Robolectric.buildActivity(CardActivationActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.card_no_field)).setText("88000003");
		((EditText) activity.findViewById(R.id.card_password_field)).setText("888888");
		activity.findViewById(R.id.btn_card_activate).performClick();
		return activity;
	}

	@Test
	public void inactiveCardActivatesOnceAndThenLogsIn() {
		// Waits for the session id that MainApp fetches at start, which the last check uses to
		// look up the user.
		waitFor(() -> !ValidationUtil.isEmpty(MainApp.sessionId));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.cardNumberField)).setText("88000003");
		((EditText) login.findViewById(R.id.passwordField)).setText("888888");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> "该卡未激活".equals(ShadowToast.getTextOfLatestToast()));
		login.findViewById(R.id.btnActivate).performClick();
		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(CardActivationActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("0", gateway.card("88000003").get("me_is_active"));

		CardActivationActivity first = activate(started);
		waitFor(() -> first.isFinishing());
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", gateway.card("88000003").get("me_is_active"));

		// The same intent builds a new screen; the card is active now, so the gateway refuses.
		CardActivationActivity second = activate(started);
		waitFor(() -> "该卡已激活".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(second.isFinishing());

		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("88000003", MainApp.userInfo.getMe_cardno());
		// The gateway now ties this session to user 1003, the owner of the card.
		assertEquals("1003", gateway.sessionUser(MainApp.sessionId).get("me_id"));
	}
}

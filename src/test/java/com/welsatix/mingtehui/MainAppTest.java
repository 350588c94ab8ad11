/*
 * Checks that MainApp stores only one user: setting two users leaves one database row, and running
 * the application's onCreate again restores the one set last.
 */
package com.welsatix.mingtehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

	private static UserInfoVO user(String id, String name) {
		return new Gson().fromJson("{\"me_id\":\"" + id + "\",\"me_username\":\"" + name + "\",\"me_biz\":\"1\"}", UserInfoVO.class);
	}

	@Test
	public void theLastStoredUserIsRestoredOnTheNextStart() throws Exception {
		assertNull(MainApp.userInfo);
		MainApp.setUserInfo(user("1001", "张小明"));
		MainApp.setUserInfo(user("1002", "李新卡"));
		assertEquals(1, DatabaseHelper.getInstance(MainApp.instance).getDao(UserInfoVO.class).countOf());

		// The static field is cleared first, so the values checked below must come back from the
		// database, not from memory.
		MainApp.userInfo = null;
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals("1002", MainApp.userInfo.getMe_id());
		assertEquals("李新卡", MainApp.userInfo.getMe_username());
	}
}

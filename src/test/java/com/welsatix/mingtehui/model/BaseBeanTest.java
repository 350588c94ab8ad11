/*
 * Checks that a bean's full write values keep a key for a field left null, while its not-null
 * values drop that key and keep the set ones.
 */
package com.welsatix.mingtehui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bean's values for a database write: the not-null ones leave out what is unset. */
@RunWith(RobolectricTestRunner.class)
public class BaseBeanTest {
	static class Bean extends BaseBean {
		String name = "a";
		String city;

		@Override
		public ContentValues parse2ContentValues() {
			putValue("name", name);
			putValue("city", city);
			return contentValues;
		}
	}

	@Test
	public void notNullValuesLeaveOutUnsetFieldsEvenAfterAllValues() {
		Bean bean = new Bean();
		assertTrue(bean.getContentValues().containsKey("city"));
		// Asked for after the full values of the same bean, and city, still null, must be absent
		// here.
		ContentValues notNull = bean.getNotNullContentValues();
		assertFalse(notNull.containsKey("city"));
		assertEquals("a", notNull.getAsString("name"));
	}
}

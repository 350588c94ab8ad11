/*
 * Pins the empty and null checks: null and empty strings, lists and maps count as empty, and a
 * Boolean is tested for null or false.
 */
package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsatix.mingtehui.GatewayTestCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/** The checks every screen makes before using a value or a reply. */
public class ValidationUtilTest extends GatewayTestCase {

	@Test
	public void nullAndEmptyValuesAreTold() {
		assertTrue(ValidationUtil.isEmpty(null));
		assertTrue(ValidationUtil.isEmpty(""));
		// A single space is not empty, because strings are not trimmed.
		assertFalse(ValidationUtil.isEmpty(" "));
		assertTrue(ValidationUtil.isNull(null));
		// isNull is true only for null, so an empty string is not null.
		assertFalse(ValidationUtil.isNull(""));
		assertTrue(ValidationUtil.isNullOrFalse(null));
		assertTrue(ValidationUtil.isNullOrFalse(false));
		assertFalse(ValidationUtil.isNullOrFalse(true));
		assertTrue(ValidationUtil.isEmptyList(null));
		assertTrue(ValidationUtil.isEmptyList(new ArrayList<String>()));
		assertFalse(ValidationUtil.isEmptyList(Collections.singletonList("a")));
		assertTrue(ValidationUtil.isEmptyMap(null));
		assertTrue(ValidationUtil.isEmptyMap(new HashMap<String, String>()));
		assertFalse(ValidationUtil.isEmptyMap(Collections.singletonMap("k", "v")));
	}
}

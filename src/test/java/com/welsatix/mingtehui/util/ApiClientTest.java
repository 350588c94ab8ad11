/*
 * Pins the mapping between a city's payment project ids and LifeRechargeActivity's tab flags, in
 * both directions, and the joining of query parameters. Project lists are JSON arrays built by
 * projects(), and each assertion pairs one id set or flag with the answer expected.
 */
package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertEquals;

import com.thinkland.sdk.android.d;
import com.welsatix.mingtehui.GatewayTestCase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The rules LifeRechargeActivity's tabs rest on: projects to tab flags and back, and query strings. */
public class ApiClientTest extends GatewayTestCase {
	/**
	 * Built with both arguments null, which the methods tested here do not need.
	 */
	final ApiClient client = new ApiClient(null, null);

	static JSONArray projects(String... ids) throws JSONException {
		JSONArray list = new JSONArray();
		for (String id : ids) {
			list.put(new JSONObject().put("payProjectId", id).put("payProjectName", ""));
		}
		return list;
	}

	@Test
	public void projectFlagsAreTheTabsOfTheProjects() throws JSONException {
		assertEquals(ApiClient.FLAGS_ALL, client.getProjectFlags(projects("001", "002", "003")));
		assertEquals(ApiClient.STATE_ONE | ApiClient.STATE_TWO, client.getProjectFlags(projects("001", "002")));
		assertEquals(ApiClient.STATE_FOUR, client.getProjectFlags(projects("003")));
		assertEquals(ApiClient.STATE_NONE, client.getProjectFlags(projects()));
	}

	@Test
	public void projectIdIsTheTabsTypeCodeWhenTheCityHasIt() throws JSONException {
		JSONArray all = projects("001", "002", "003");
		// STATE_ONE pairs with id 002 and STATE_TWO with 001, not in id order.
		assertEquals("002", client.findProjectId(all, ApiClient.STATE_ONE));
		assertEquals("001", client.findProjectId(all, ApiClient.STATE_TWO));
		assertEquals("003", client.findProjectId(all, ApiClient.STATE_FOUR));
		// A value with more than one flag set matches no single project and gives an empty id, as
		// does a flag whose project the list lacks.
		assertEquals("", client.findProjectId(all, ApiClient.STATE_ONE | ApiClient.STATE_TWO));
		assertEquals("", client.findProjectId(projects("001", "002"), ApiClient.STATE_FOUR));
	}

	@Test
	public void queryStringJoinsParametersInOrder() {
		d params = new d();
		// No parameters give an empty string, and each later one follows an ampersand, in the
		// order it was added.
		assertEquals("", client.buildQueryString(params));
		params.a("provid", "v1");
		assertEquals("provid=v1", client.buildQueryString(params));
		params.a("key", "k");
		assertEquals("provid=v1&key=k", client.buildQueryString(params));
	}
}

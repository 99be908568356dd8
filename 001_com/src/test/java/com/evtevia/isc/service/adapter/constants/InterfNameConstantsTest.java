/*
 * Checks bulidString. The app id and an underscore prefix the pattern, and array arguments join
 * with trailing underscores. Null or empty arguments keep their {n} slot, and single quotes become
 * double quotes.
 */
package com.evtevia.isc.service.adapter.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InterfNameConstantsTest {

	@Test
	public void bulidStringFillsSlots() {
		assertEquals("app_getUsers_1_u1_2_a_b__3_5",
				InterfNameConstants.bulidString("app", "getUsers_1_{0}_2_{1}_3_{2}", "u1", new String[] { "a", "b" }, 5));
	}

	@Test
	public void bulidStringKeepsSlotsOfNullOrEmptyArgsAndSwapsQuotes() {
		assertEquals("app_x_1_{0}_2_{1}_3_o\"k",
				InterfNameConstants.bulidString("app", "x_1_{0}_2_{1}_3_{2}", null, new String[0], "o'k"));
	}
}

/*
 * Checks that AppframeHelper.generateUserCode reads the user from an hourly-named request
 * parameter and refuses one stamped an hour earlier. The helper builds that parameter by
 * interleaving two strings and names it from an MD5 of the current hour, so the test depends on
 * the clock.
 */
package cn.com.evtevia.sso;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** The hourly parameter of AppframeHelper: length and time at odd places, the user at even places and after. */
public class AppframeHelperTest {

	private static MockHttpServletRequest request(String user, long minutesAgo) throws Exception {
		// Example: an eight-character user gives "08" plus a twelve-digit minute stamp, 14
		// characters in all.
		String odd = String.format("%02d", user.length())
				+ new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis() - minutesAgo * 60000));
		// Pads the user with dots and cuts it to 18 characters.
		String even = (user + "..................").substring(0, 18);
		StringBuilder value = new StringBuilder();
		// Places an even character then an odd one for each of the 14 odd characters, then appends
		// the last four even characters, for 32 in all.
		for (int i = 0; i < 14; i++) {
			value.append(even.charAt(i)).append(odd.charAt(i));
		}
		value.append(even.substring(14));
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Characters 1 to 8 of the MD5 of the current date and hour.
		String name = Encrypt.MD5Encode(new SimpleDateFormat("yyyyMMdd'T'HH").format(new Date())).substring(1, 9);
		request.setParameter(name, value.toString());
		return request;
	}

	@Test
	public void userCodeOnlyWithinTheTimeWindow() throws Exception {
		assertEquals("zhangsan", AppframeHelper.generateUserCode(request("zhangsan", 0)));
		try {
			AppframeHelper.generateUserCode(request("zhangsan", 60));
			fail("a parameter made an hour ago must be refused");
		} catch (SSOException expected) {
		}
	}
}

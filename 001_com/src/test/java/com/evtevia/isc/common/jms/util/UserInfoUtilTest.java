/*
 * Checks that UserInfoUtil reads the JSON in the request's userinfo header into an IscSSOUserBean:
 * loginName comes through, and an extra field named other does not stop the parse.
 */
package com.evtevia.isc.common.jms.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.evtevia.isc.ualogin.client.vo.IscSSOUserBean;

public class UserInfoUtilTest {

	@Test
	public void readsUserinfoHeader() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("userinfo", "{\"id\":\"U1\",\"name\":\"张三\",\"loginName\":\"ssouser1\",\"deptId\":\"D1\",\"other\":1}");
		IscSSOUserBean user = UserInfoUtil.getIscSSOUserBean(request);
		assertEquals("ssouser1", user.getLoginName());
	}
}

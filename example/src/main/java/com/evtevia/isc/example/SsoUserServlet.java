/*
 * Writes a page showing the session's SSO_USERID attribute, HTML-escaped.
 */
package com.evtevia.isc.example;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 示例受保护页面：显示单点登录后会话中的用户
 */
public class SsoUserServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		resp.setContentType("text/html;charset=UTF-8");
		// getSession creates a session if there is none. A missing attribute prints as null, since
		// escapeHtml returns null for null.
		resp.getWriter().println("<html><body><h1>单点登录用户</h1><p>"
				+ StringEscapeUtils.escapeHtml((String) req.getSession().getAttribute("SSO_USERID")) + "</p></body></html>");
	}
}

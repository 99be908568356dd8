/*
 * Answers GET with an HTML table of the business applications returned by AdapterFactory's domain
 * service, one row each for id, code and name.
 */
package com.evtevia.isc.example;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;

/**
 * 示例页面：列出统一权限中的业务应用
 */
public class BusinessApplicationServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter out = resp.getWriter();
		out.println("<html><body><h1>业务应用</h1><table border=\"1\"><tr><th>id</th><th>code</th><th>name</th></tr>");
		try {
			List<BusinessApplication> apps = AdapterFactory.getDomainService().getBusinessApplication();
			// Each value goes through escapeHtml, so markup inside an application's fields shows
			// as text.
			for (BusinessApplication app : apps) {
				out.println("<tr><td>" + StringEscapeUtils.escapeHtml(app.getId()) + "</td><td>"
						+ StringEscapeUtils.escapeHtml(app.getCode()) + "</td><td>"
						+ StringEscapeUtils.escapeHtml(app.getName()) + "</td></tr>");
			}
			out.println("</table>");
		} catch (Exception e) {
			out.println("</table><p>查询失败：" + StringEscapeUtils.escapeHtml(e.getMessage()) + "</p>");
		}
		out.println("</body></html>");
	}
}

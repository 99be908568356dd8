/*
 * Servlet that turns a CAS service ticket, sent in the ticket header, into a new HTTP session and
 * reports the result as JSON. The ticket is validated against the CAS server named by the
 * serverLoginUrl init parameter, with the Referer header as the service URL. On success the new
 * session holds the assertion and is registered under the ticket in the SessionFactory storage,
 * and the reply carries errorCode 1 and the session id. Otherwise errorCode is 0 and session is
 * null.
 */
package com.evtevia.isc.ualogin.client.servlet;

import com.evtevia.isc.ualogin.client.util.SessionFactory;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jasig.cas.client.javafilter.validation.Assertion;
import org.jasig.cas.client.javafilter.validation.Cas20ProxyTicketValidator;
import org.jasig.cas.client.javafilter.validation.TicketValidationException;
import org.jasig.cas.client.javafilter.validation.TicketValidator;
import org.json.JSONException;
import org.json.JSONObject;

public class IscAuthLoginServlet extends HttpServlet { 
	private Log logger = LogFactory.getLog(IscAuthLoginServlet.class);
	private static final long serialVersionUID = 1L;
	private TicketValidator ticketValidator;

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		String casServerUrlPrefix = getInitParameter("serverLoginUrl");
		this.ticketValidator = new Cas20ProxyTicketValidator(casServerUrlPrefix);
	}

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String ticket = request.getHeader("ticket");
		String referer = request.getHeader("REFERER");
		if (!StringUtils.isBlank(ticket)) {
			try {
				Assertion assertion =  ticketValidator.validate(ticket, referer);
				// 登录后换用新会话，登录前已有的会话作废
				HttpSession old = request.getSession(false);
				if (old != null) {
					old.invalidate();
				}
				HttpSession session = request.getSession(true);
				session.setAttribute("_const_cas_assertion_", assertion);
				// The session is keyed by the ticket, so it can later be looked up or removed by
				// ticket through the same storage.
				SessionFactory.getInstance().addSessionById(ticket, session);
				JSONObject object = new JSONObject();
				object.put("errorCode", 1);
				object.put("session", session.getId());
				response.getWriter().append(object.toString());
			} catch (TicketValidationException e1) {
				// getSession(true) creates a session if none exists, so a failed validation always
				// ends with the caller's session invalidated.
				request.getSession(true).invalidate();
                JSONObject object = new JSONObject();
                try {
                    object.put("errorCode", 0);
                    object.put("session", JSONObject.NULL);
                } catch (JSONException e2) {
                    logger.error(e2.getMessage(),e2);
                }
                response.getWriter().append(object.toString());
			} catch (JSONException e) {
			    // A JSONException here is only logged, and no body is written.
			    logger.error(e.getMessage(),e);
			}
		} else {
			JSONObject object = new JSONObject();
            try {
                object.put("errorCode", 0);
                object.put("session", JSONObject.NULL);
            } catch (JSONException e) {
                logger.error(e.getMessage(),e);
            }
            response.getWriter().append(object.toString());
		}
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		// POST is handled exactly like GET.
		doGet(req, res);
	}
}

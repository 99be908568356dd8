/*
 * Gets real service tickets from the SSO test server through its CAS REST endpoints and posts them
 * to IscAuthLoginServlet, which is initialized once with that server's URL. serviceTicket posts
 * credentials to /v1/tickets to get a ticket-granting ticket URL. It then posts the service URL to
 * that URL to get a service ticket. login sends the ticket, with a Referer equal to the same
 * service URL, in headers and parses the JSON answer. The tests check three cases. A valid ticket
 * gives errorCode 1 and a new session recorded in SessionFactory. The same ticket a second time
 * gives errorCode 0. A blank ticket gives errorCode 0 with a null session.
 */
package com.evtevia.isc.ualogin.client.servlet;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

import com.evtevia.isc.stub.sso.SsoServer;
import com.evtevia.isc.ualogin.client.util.SessionFactory;

/** Service tickets of the SSO stand-in validated through its proxyValidate. */
public class IscAuthLoginServletTest {

	/**
	 * A CAS service ticket validates only for the service it was issued for, so login sends this
	 * same URL as Referer.
	 */
	private static final String SERVICE = "http://127.0.0.1:8080/example/";
	private static String server;
	private static IscAuthLoginServlet servlet;

	@BeforeClass
	public static void start() throws Exception {
		server = "http://127.0.0.1:" + SsoServer.start(0) + "/cas";
		MockServletConfig config = new MockServletConfig();
		config.addInitParameter("serverLoginUrl", server);
		servlet = new IscAuthLoginServlet();
		servlet.init(config);
	}

	@AfterClass
	public static void stop() {
		SsoServer.stop();
	}

	/** CAS REST: TGT from the Location of /v1/tickets, then the ST. */
	private static String serviceTicket() throws Exception {
		HttpURLConnection c = post(server + "/v1/tickets", "username=ssouser1&password=pass1");
		// A 201 answer whose Location header holds the ticket-granting ticket URL is the CAS REST
		// answer to valid credentials.
		assertEquals(201, c.getResponseCode());
		c = post(c.getHeaderField("Location"), "service=" + URLEncoder.encode(SERVICE, "UTF-8"));
		InputStream in = c.getInputStream();
		// The \A delimiter matches only at the start of input, so next() returns the whole body,
		// which is the service ticket.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	private static HttpURLConnection post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// With output enabled, HttpURLConnection sends the body and switches its default method
		// from GET to POST.
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		return c;
	}

	private static JSONObject login(String ticket, MockHttpSession session) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/isc_sso/login");
		request.setSession(session);
		request.addHeader("ticket", ticket);
		request.addHeader("REFERER", SERVICE);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// HttpServlet.service dispatches the POST request to the servlet's doPost.
		servlet.service(request, response);
		return new JSONObject(response.getContentAsString());
	}

	@Test
	public void ticketOnceGivesSession() throws Exception {
		String ticket = serviceTicket();
		MockHttpSession before = new MockHttpSession(); // a session the client had before signing in
		JSONObject answer = login(ticket, before);
		assertEquals(1, answer.getInt("errorCode"));
		String session = answer.getString("session");
		// The answer names a new session rather than the one the request came with.
		assertFalse(before.getId().equals(session));
		// The session the client came with is invalidated.
		assertTrue(before.isInvalid());
		// SessionFactory maps the new session id to the ticket that created it.
		assertEquals(ticket, SessionFactory.getInstance().getSTBySessionId(session));
		assertNotNull(SessionFactory.getInstance().getSessionById(session).getAttribute("_const_cas_assertion_"));

		// A CAS service ticket validates only once, so the repeat gives errorCode 0 and no
		// session.
		answer = login(ticket, null);
		assertEquals(0, answer.getInt("errorCode"));
		assertTrue(answer.isNull("session"));
	}

	@Test
	public void blankTicketRefused() throws Exception {
		JSONObject answer = login(" ", null);
		assertEquals(0, answer.getInt("errorCode"));
		// The session key must be present with a JSON null value, not just missing.
		assertTrue(answer.has("session") && answer.isNull("session"));
	}
}

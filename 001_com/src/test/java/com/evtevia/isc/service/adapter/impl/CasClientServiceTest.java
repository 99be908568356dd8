/*
 * Runs the CAS client adapter from AdapterFactory against a stub SSO server and the stub ISC
 * server, both started once before the tests and stopped after them. One test takes a ticket
 * through issue, lookup by user id, validation and logout. The other checks that a wrong password
 * still returns a ticket object, but one with no granting or service ticket.
 */
package com.evtevia.isc.service.adapter.impl;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.ICasClientService;
import com.evtevia.isc.service.adapter.utils.CASTicket;
import com.evtevia.isc.stub.server.IscServer;
import com.evtevia.isc.stub.sso.SsoServer;

/**
 * CasClientService over CASClientBase against the SSO stand-in, arguments in the implementation's order (server
 * first), as the container hands it out.
 */
public class CasClientServiceTest {

	private static String server;
	private static IscServer isc;
	private static ICasClientService cas;

	@BeforeClass
	public static void start() throws Exception {
		// SsoServer.start(0) returns the port it listens on, and that port builds the /cas base
		// URL that every call below uses.
		server = "http://127.0.0.1:" + SsoServer.start(0) + "/cas";
		isc = TestParameterValueExtractor.startIscServer();
		cas = AdapterFactory.getCasClientService();
	}

	@AfterClass
	public static void stop() {
		SsoServer.stop();
		isc.stop();
	}

	@Test
	public void ticketValidateLogout() throws Exception {
		CASTicket ticket = cas.getTicket(server, "ssouser1", "pass1", "http://127.0.0.1:8080/example/");
		assertTrue(ticket.getTicketGrantingTicket().startsWith("TGT-"));
		assertTrue(ticket.getServiceTicket().startsWith("ST-"));
		assertEquals("{\"userId\":\"ssouser1\"}", ticket.getUserInfo());
		assertEquals(ticket.getTicketGrantingTicket(), cas.getTicketByUserId(server, "ssouser1"));
		assertEquals("true", cas.tgtValidate(server, ticket.getTicketGrantingTicket(), "ssouser1"));
		// logout is given the full tickets endpoint rather than the base URL, so the path is
		// appended here. After logout, the same TGT must validate as "false".
		cas.logout(server + "/v1/tickets", ticket.getTicketGrantingTicket());
		assertEquals("false", cas.tgtValidate(server, ticket.getTicketGrantingTicket(), "ssouser1"));
	}

	@Test
	public void wrongPasswordGivesNoTicket() throws Exception {
		CASTicket ticket = cas.getTicket(server, "ssouser1", "wrong", "unit1",
				"http://127.0.0.1:8080/example/");
		assertNull(ticket.getTicketGrantingTicket());
		assertNull(ticket.getServiceTicket());
	}
}

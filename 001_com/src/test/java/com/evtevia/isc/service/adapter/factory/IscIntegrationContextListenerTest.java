package com.evtevia.isc.service.adapter.factory;

import static org.junit.Assert.*;

import javax.servlet.ServletContextEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.stub.server.IscServer;

/**
 * The web app's start: the listener starts the container (its own JVM, so nothing started it before)
 * and closes it on contextDestroyed.
 */
public class IscIntegrationContextListenerTest {

	private static IscServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = TestParameterValueExtractor.startIscServer();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void listenerStartsAndStopsContainer() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter("parameterValueExtractor", TestParameterValueExtractor.class.getName());
		ServletContextEvent event = new ServletContextEvent(servletContext);
		IscIntegrationContextListener listener = new IscIntegrationContextListener();

		listener.contextInitialized(event);
		assertEquals(3, AdapterFactory.getDomainService().getBusinessApplication().size());

		listener.contextDestroyed(event);
		try {
			AdapterFactory.getDomainService();
			fail("closed container expected");
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("closed"));
		}
	}
}

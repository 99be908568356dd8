/*
 * Checks that IscIntegrationContextListener loads the parameter source named by the
 * parameterValueExtractor init parameter. A class that does not implement ParameterValueExtractor
 * is refused. TestParameterValueExtractor then supplies the app id and server URL set in its
 * VALUES.
 */
package com.evtevia.isc.service.adapter.factory;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.manager.AdapterManager;
import com.evtevia.isc.service.adapter.property.ParameterValueExtractor;
import com.evtevia.isc.stub.server.IscServer;

/**
 * A web app names its own parameter source in the context parameter parameterValueExtractor.
 */
public class IscIntegrationContextListenerTest {

	@Test
	public void contextParameterNamesTheExtractor() throws Exception {
		IscServer server = IscServer.start(0);
		// Set before the listener starts, so the extractor returns them on its first lookups.
		TestParameterValueExtractor.VALUES.setProperty("ISC_ADAPTER_URL", server.getUrl());
		TestParameterValueExtractor.VALUES.setProperty("ISC_APPID", "sys-erp");
		IscIntegrationContextListener listener = new IscIntegrationContextListener();
		MockServletContext context = new MockServletContext();
		context.addInitParameter("parameterValueExtractor", String.class.getName());
		try {
			listener.contextInitialized(new ServletContextEvent(context));
			fail("a class that is no ParameterValueExtractor must be refused");
		} catch (ISCServiceAgentException e) {
			// The message names the required interface and must match exactly.
			assertEquals("提供的类全限定类名没有实现接口{" + ParameterValueExtractor.class.getName() + "}", e.getMessage());
		}

		// MockServletContext keeps one value per name, so this replaces the refused class name.
		context.addInitParameter("parameterValueExtractor", TestParameterValueExtractor.class.getName());
		listener.contextInitialized(new ServletContextEvent(context));
		try {
			// iscadapter.properties holds another application id and URL, so these come from the named class
			assertEquals("sys-erp", ((AdapterManager) AdapterFactory.getInstance("adapterManager")).getAppid());
			List<String> ids = new ArrayList<String>();
			for (BusinessApplication app : AdapterFactory.getDomainService().getBusinessApplication()) {
				ids.add(app.getId());
			}
			assertEquals(Arrays.asList("sys-oa", "sys-erp", "sys-isc"), ids);
		} finally {
			// Closes the container and stops the server even when an assertion fails.
			listener.contextDestroyed(new ServletContextEvent(context));
			server.stop();
		}
	}
}

/*
 * Starts the shared adapter container through the front-loaded agent singleton against an
 * IscServer on a free port. It checks the app id and one query, then shuts the container down.
 */
package com.evtevia.isc.service.adapter.factory;

import static org.junit.Assert.*;

import org.junit.Test;

import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;
import com.evtevia.isc.service.adapter.manager.AdapterManager;
import com.evtevia.isc.stub.server.IscServer;

/**
 * The legacy start: a front-loaded agent with a ServiceAgentConfiguration starts and stops the shared container.
 */
public class FrontLoadedAgentTest {

	@Test
	public void agentStartsQueriesAndShutsDown() throws Exception {
		IscServer server = IscServer.start(0);
		try {
			IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();
			agent.setConfigProps(ConfigManager.create(server.getUrl(), "sys-erp", null, null));
			agent.startupAll();
			// The app id is the one passed to ConfigManager.create.
			assertEquals("sys-erp", ((AdapterManager) AdapterFactory.getInstance("adapterManager")).getAppid());
			assertEquals(3, AdapterFactory.getDomainService().getBusinessApplication().size());

			agent.shutdownAll();
			try {
				// After shutdownAll the factory throws IllegalStateException instead of handing
				// out a service.
				AdapterFactory.getDomainService();
				fail("the container must be closed");
			} catch (IllegalStateException expected) {
			}
		} finally {
			server.stop();
		}
	}
}

/*
 * Checks how ActivemqURLBuilder validates and normalizes broker URIs, and that LogConfig rejects a
 * URI the builder refuses.
 */
package com.evtevia.isc.service.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.LogConfig;

import org.junit.Test;

public class ActivemqURLBuilderTest {

	@Test
	public void isJmsURIAcceptsTcpListsAndFailoverOnly() {
		// Surrounding spaces are tolerated, every tcp entry needs a port, and a failover form must
		// close its parenthesis.
		assertTrue(ActivemqURLBuilder.isJmsURI(" tcp://mq1:61616,tcp://mq2:61617 "));
		assertFalse(ActivemqURLBuilder.isJmsURI("tcp://mq1"));
		assertTrue(ActivemqURLBuilder.isJmsURI("failover:(tcp://mq1:61616,tcp://mq2:61617)?timeout=2000"));
		assertFalse(ActivemqURLBuilder.isJmsURI("failover:(tcp://mq1:61616"));
	}

	@Test
	public void buildJmsURIWrapsOnlyBareLists() {
		// A bare list is wrapped in failover:( ), a failover URI passes through unchanged with its
		// options, and null stays null.
		assertEquals("failover:(tcp://mq1:1,tcp://mq2:2)", ActivemqURLBuilder.buildJmsURI("tcp://mq1:1,tcp://mq2:2"));
		assertEquals("failover:(tcp://mq1:1)?timeout=5", ActivemqURLBuilder.buildJmsURI("failover:(tcp://mq1:1)?timeout=5"));
		assertNull(ActivemqURLBuilder.buildJmsURI(null));
	}

	@Test
	public void logConfigValidatesItsURI() {
		assertTrue(new LogConfig("tcp://mq1:61616", "APP").isIslog());
		try {
			// "mq1" has neither scheme nor port, so the constructor must throw.
			new LogConfig("mq1", "APP");
			throw new AssertionError("a bad URI must be rejected");
		} catch (ISCServiceAgentException expected) {
		}
	}
}

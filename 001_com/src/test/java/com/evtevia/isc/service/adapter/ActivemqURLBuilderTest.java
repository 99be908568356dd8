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
	public void isJmsURIAcceptsTcpListsAndFailover() {
		assertTrue(ActivemqURLBuilder.isJmsURI("tcp://127.0.0.1:61616"));
		assertTrue(ActivemqURLBuilder.isJmsURI(" tcp://mq1:61616,tcp://mq2:61617 "));
		assertTrue(ActivemqURLBuilder.isJmsURI("failover:(tcp://mq1:61616,tcp://mq2:61617)?timeout=2000"));
		assertTrue(ActivemqURLBuilder.isJmsURI("failover:(tcp://mq1:61616)"));
	}

	@Test
	public void isJmsURIRejectsOtherText() {
		assertFalse(ActivemqURLBuilder.isJmsURI(null));
		assertFalse(ActivemqURLBuilder.isJmsURI("  "));
		assertFalse(ActivemqURLBuilder.isJmsURI("mq1:61616"));
		assertFalse(ActivemqURLBuilder.isJmsURI("http://mq1:61616"));
		assertFalse(ActivemqURLBuilder.isJmsURI("tcp://mq1"));
		assertFalse(ActivemqURLBuilder.isJmsURI("tcp://mq1:61616,"));
		assertFalse(ActivemqURLBuilder.isJmsURI("failover:(tcp://mq1:61616"));
	}

	@Test
	public void buildJmsURIWrapsOnlyBareLists() {
		assertEquals("failover:(tcp://mq1:1,tcp://mq2:2)", ActivemqURLBuilder.buildJmsURI("tcp://mq1:1,tcp://mq2:2"));
		assertEquals("failover:(tcp://mq1:1)?timeout=5", ActivemqURLBuilder.buildJmsURI("failover:(tcp://mq1:1)?timeout=5"));
		assertNull(ActivemqURLBuilder.buildJmsURI(null));
	}

	@Test
	public void logConfigValidatesItsURI() {
		LogConfig config = new LogConfig("tcp://mq1:61616", "APP");
		assertTrue(config.isIslog());
		assertEquals("failover:(tcp://mq1:61616)", config.getLogJmsURI());
		try {
			new LogConfig("mq1", "APP");
			throw new AssertionError("a bad URI must be rejected");
		} catch (ISCServiceAgentException expected) {
		}
	}
}

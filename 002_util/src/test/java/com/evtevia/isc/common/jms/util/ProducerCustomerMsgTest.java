package com.evtevia.isc.common.jms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ProducerMsg.main and CustomerMsg over an embedded broker on a free port (the queue of activemq-jms.properties).
 */
public class ProducerCustomerMsgTest {

	private static BrokerService broker;

	@BeforeClass
	public static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		ActivemqJmsUtil.setJms_cluster_url(broker.getTransportConnectors().get(0).getConnectUri().toString());
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
	}

	@Test(timeout = 30000)
	public void producerMainSendsWhatCustomerReceives() throws Exception {
		assertEquals("MSG_QUEUE_LOG", ActivemqJmsUtil.getJms_queue());
		ProducerMsg.main(new String[0]);
		LogMsgBean received = CustomerMsg.receiveMsg();
		assertEquals("1111", received.getLogContent());
		assertTrue(received.getLoginTime() > 0);
	}
}

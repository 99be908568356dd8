/*
 * Runs ProducerMsg and CustomerMsg against an in-memory ActiveMQ broker that is started once for
 * the class and whose address is written into ActivemqJmsUtil before any test runs. One test
 * checks that the message ProducerMsg.main sends is the one CustomerMsg.receiveMsg returns. The
 * other puts a plain text message on the queue, then sends with no queue set. It then polls the
 * broker's connector until the connector lists no client connections. Both tests share the broker
 * and the URL in ActivemqJmsUtil, so a connection left open by any call shows up in
 * assertNoConnection.
 */
package com.evtevia.isc.common.jms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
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
		// Nothing is stored to disk, so no message left on the queue survives into a later run.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 lets the system pick a free port, so the real address is read back from the
		// connector only after start, as the last line of this method does.
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		// This must run before any test calls ProducerMsg or CustomerMsg, since both take the
		// broker address from ActivemqJmsUtil.
		ActivemqJmsUtil.setJms_cluster_url(broker.getTransportConnectors().get(0).getConnectUri().toString());
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
	}

	@Test(timeout = 30000)
	public void producerMainSendsWhatCustomerReceives() throws Exception {
		// The test fails here first if the configured queue is not MSG_QUEUE_LOG.
		assertEquals("MSG_QUEUE_LOG", ActivemqJmsUtil.getJms_queue());
		ProducerMsg.main(new String[0]);
		LogMsgBean received = CustomerMsg.receiveMsg();
		assertEquals("1111", received.getLogContent());
		assertTrue(received.getLoginTime() > 0);
	}

	/** A message that is no LogMsgBean, or a send to a missing queue, leaves no connection open at the broker. */
	@Test(timeout = 30000)
	public void failedCallsCloseTheirConnection() throws Exception {
		Connection conn = new ActiveMQConnectionFactory(ActivemqJmsUtil.getJms_cluster_url()).createConnection();
		Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// This sends a TextMessage rather than a LogMsgBean, and the test's own connection is
		// closed next, so any connection left afterwards was opened by receiveMsg.
		session.createProducer(new ActiveMQQueue(ActivemqJmsUtil.getJms_queue())).send(session.createTextMessage("text"));
		conn.close();
		// receiveMsg gives null for a message body that is not a LogMsgBean.
		assertNull(CustomerMsg.receiveMsg());
		assertNoConnection();

		String queue = ActivemqJmsUtil.getJms_queue();
		// A null queue name makes the send fail; the finally puts the name back even if run
		// throws, so the other test still finds its queue.
		ActivemqJmsUtil.setJms_queue(null);
		try {
			new ProducerMsg(new LogMsgBean()).run(); // the body of sendMsg's thread
		} finally {
			ActivemqJmsUtil.setJms_queue(queue);
		}
		assertNoConnection();
	}

	private static void assertNoConnection() throws Exception {
		List<?> connections = broker.getTransportConnectors().get(0).getConnections();
		// This polls up to 50 times, 100 ms apart (about 5 s), so a connection the broker has not
		// yet dropped from its list gets time to go.
		for (int i = 0; i < 50 && !connections.isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(0, connections.size());
	}
}

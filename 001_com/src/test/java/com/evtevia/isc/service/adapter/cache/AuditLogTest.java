/*
 * Checks that one adapter service call puts exactly one audit message on the log queue. start
 * brings up a broker and points ISC_JMS_LOG_URL at it before the IscServer and the adapter start.
 * It then listens on the queue named by ActivemqJmsUtil.getJms_queue(). The single case calls
 * getBusinessApplication and reads that queue.
 */
package com.evtevia.isc.service.adapter.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evtevia.isc.common.jms.util.ActivemqJmsUtil;
import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.stub.server.IscServer;

/**
 * Audit log with ISC_JMS_LOG_URL pointing at an embedded broker: what reaches the queue of
 * activemq-jms.properties.
 */
public class AuditLogTest {

	private static IscServer server;
	private static BrokerService broker;
	private static Connection conn;
	private static MessageConsumer consumer;
	private static IDomainService domain;

	@BeforeClass
	public static void start() throws Exception {
		broker = IscServer.startBroker(0);
		// The broker's first connector gives the one URL used both for the adapter's log setting
		// and for this consumer.
		String url = broker.getTransportConnectors().get(0).getConnectUri().toString();
		// Set before startIscServer and the first AdapterFactory call, so the adapter's start
		// already sees it.
		TestParameterValueExtractor.VALUES.setProperty("ISC_JMS_LOG_URL", url);
		server = TestParameterValueExtractor.startIscServer();
		domain = AdapterFactory.getDomainService();
		ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory(url);
		// ActiveMQ only deserializes ObjectMessage bodies from trusted packages, so LogMsgBean's
		// package is listed here.
		cf.setTrustedPackages(Arrays.asList(LogMsgBean.class.getPackage().getName(), "java.lang", "java.util"));
		conn = cf.createConnection();
		conn.start();
		Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
		consumer = session.createConsumer(new ActiveMQQueue(ActivemqJmsUtil.getJms_queue()));
	}

	@AfterClass
	public static void stop() throws Exception {
		conn.close();
		server.stop();
		broker.stop();
	}

	/**
	 * Returns null when nothing arrives within the timeout, as JMS receive does.
	 */
	private static LogMsgBean receive(long timeout) throws Exception {
		ObjectMessage msg = (ObjectMessage) consumer.receive(timeout);
		return msg == null ? null : (LogMsgBean) msg.getObject();
	}

	@Test
	public void serviceCallSendsLogMsg() throws Exception {
		assertEquals(3, domain.getBusinessApplication().size());
		LogMsgBean msg = receive(10000);
		// The content joins the app id and the called method with an underscore. The short second
		// receive returning null shows that the one call sent no further message.
		assertEquals("sys-oa_getBusinessApplication", msg.getLogContent());
		assertNull(receive(500));
	}
}

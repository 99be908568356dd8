/*
 * Starts an in-memory broker on a free port and points ActivemqJmsUtil at it. One consumer stays
 * open on the configured queue for the whole class, so each test reads what LogMsgUtil sent.
 * sendsKnownKeysOnly checks that a method key with no entry sends nothing, while a listed key
 * sends a message whose content begins with that key's description. loginLogLeavesOutThePassword
 * checks the content built for a login call. Both tests share the consumer, so a message left
 * unread by one would be received by the other.
 */
package com.evtevia.isc.service.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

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
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

/**
 * LogMsgUtil sends a LogMsgBean for the method keys of its table only, to the broker of ActivemqJmsUtil.
 */
public class LogMsgUtilTest {

	private static BrokerService broker;
	private static Connection conn;
	private static MessageConsumer consumer;

	@BeforeClass
	public static void start() throws Exception {
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		String url = broker.addConnector("tcp://127.0.0.1:0").getPublishableConnectString();
		broker.start();
		ActivemqJmsUtil.setJms_cluster_url(url);
		ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory(url);
		// ActiveMQ deserializes ObjectMessage bodies only from trusted packages; without this
		// list, getObject could not return the LogMsgBean.
		cf.setTrustedPackages(Arrays.asList(LogMsgBean.class.getPackage().getName(), "java.lang", "java.util"));
		conn = cf.createConnection();
		// A JMS connection delivers nothing to its consumers until it is started; without this,
		// every receive would time out and give null.
		conn.start();
		Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
		consumer = session.createConsumer(new ActiveMQQueue(ActivemqJmsUtil.getJms_queue()));
	}

	@AfterClass
	public static void stop() throws Exception {
		conn.close();
		broker.stop();
	}

	@Test
	public void sendsKnownKeysOnly() throws Exception {
		// The unknown key is written first, so if it produced a message, the first receive would
		// get it and the content assertion would fail.
		LogMsgUtil.writeLog("application/noSuchMethod", "q", "false");
		LogMsgUtil.writeLog("application/getBusinessSystemBySystemAll", "q", "false");
		LogMsgBean msg = (LogMsgBean) ((ObjectMessage) consumer.receive(10000)).getObject();
		assertTrue(msg.getLogContent(), msg.getLogContent().startsWith("接口服务>查询业务系统信息"));
		// No further message may arrive within one second.
		assertNull(consumer.receive(1000));
	}

	@Test
	public void loginLogLeavesOutThePassword() throws Exception {
		// This turns on the logging flag of the configuration held by ConfigHolder; it is not set
		// back afterwards.
		ConfigHolder.getServiceAgentConfiguration().getLogConfig().setIslog(true);
		LogMsgUtil.postLogMsgInvokeSuccess("user/getLoginUser", new Date(), new Object[] {"wangwu", "Ww@123456"});
		LogMsgBean msg = (LogMsgBean) ((ObjectMessage) consumer.receive(10000)).getObject();
		// The expected content keeps the login name (the first argument) and none of the second
		// argument.
		assertEquals("参数->用户登录名:wangwu/其他信息->无/null", msg.getLogContent());
	}
}

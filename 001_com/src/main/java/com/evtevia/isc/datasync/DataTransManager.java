/*
 * Listens on a per-application JMS request queue, hands each DataSyncRequest to DataSyncService
 * and sends the response to a shared response queue. start must run first, with sync enabled: it
 * checks appId and dataSource, derives the request queue name, builds a pooled ActiveMQ factory
 * and registers this object as the queue's listener. sendData and stop rely on the pool that only
 * start creates.
 */
package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.pool.PooledConnectionFactory;
import org.apache.log4j.Logger;

public class DataTransManager extends BaseProperty implements MessageListener {
	private PooledConnectionFactory connPool;

	private ActiveMQConnectionFactory connFactory;

	private Logger logger = Logger.getLogger(DataTransManager.class);

	private IDataSyncHandler dataSyncHandler;

	private boolean enableSync;

	public boolean isEnableSync() {
		return enableSync;
	}

	public void setEnableSync(boolean enableSync) {
		this.enableSync = enableSync;
	}

	public void start() {
		if (isEnableSync()) {
			// Both checks run before anything is built, so a missing app id or data source fails
			// without opening any connection.
			if (appId == null || appId.length() == 0) {
				throw new ISCServiceAgentException("未配置应用ID,无法启动数据同步监听!");
			}
			if (dataSource == null) {
				throw new ISCServiceAgentException("未设置数据源,无法启动数据同步监听!");
			}

			dataSyncHandler = new DataSyncService(dataSource);
			// For example, the default prefix with appId "A1" gives the queue
			// "ISC_UAP_DATASYNC_REQ_A1".
			jmsQueueRequestName = jmsQueueReqPrefix.concat(appId);
			connFactory = new ActiveMQConnectionFactory(jmsUri);
			// ActiveMQ only deserialises ObjectMessage bodies from trusted packages. The protocol
			// package, java.lang and java.util are allowed so that onMessage can read requests and
			// the maps inside them.
			connFactory.setTrustedPackages(java.util.Arrays.asList(DataSyncRequest.class.getPackage().getName(), "java.lang", "java.util"));
			connPool = new PooledConnectionFactory();

			connPool.setMaxConnections(jmsMaxConnection);
			connPool.setMaximumActiveSessionPerConnection(jmsMaxActive);

			connPool.setConnectionFactory(connFactory);
			connPool.start();
			initUapSyncListener();
		} else {
			logger.debug("同步未开启 ! ");
		}
	}

	/**
	 * Builds a new queue object on each call, naming the configured response queue.
	 */
	public Queue getDataSyncResponseQueue() {
		return new ActiveMQQueue(jmsQueueResponseName);
	}

	/**
	 * This connection and session are never closed here, which keeps the consumer registered. With
	 * auto acknowledge, a message counts as consumed once onMessage returns.
	 */
	private void initUapSyncListener() {
		try {
			Connection conn = connPool.createConnection();
			conn.start();
			Session session = conn.createSession(false,
					Session.AUTO_ACKNOWLEDGE);
			Queue syncQueue = new ActiveMQQueue(jmsQueueRequestName);
			MessageConsumer syncComsumer = session.createConsumer(syncQueue);
			syncComsumer.setMessageListener(this);
		} catch (JMSException jmse) {
			throw new ISCServiceAgentException("初始化数据同步监听器失败", jmse);
		}
	}

	/**
	 * Takes a pooled connection and session for each send and closes both in finally. Send
	 * failures are logged, not thrown, so the caller gets no sign that a message was lost.
	 */
	public void sendData(Destination dest, Serializable obj) {
		Connection conn = null;
		Session session = null;
		try {
			conn = connPool.createConnection();
			session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(dest);
			Message message = session.createObjectMessage(obj);
			producer.send(message);
		} catch (JMSException je) {
			logger.error("发送JMS消息失败", je);
		} finally {
			try {
				if (session != null) {
					session.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				logger.error("资源关闭失败", e);
			}
		}
	}

	@Override
	public void onMessage(Message message) {
		DataSyncRequest request = null;
		DataSyncResponse response = null;
		try {
			// A message that is not an ObjectMessage, or one with a null body, leaves request null
			// and is skipped with a warning.
			if (message instanceof ObjectMessage) {
				ObjectMessage objMessage = (ObjectMessage) message;
				request = (DataSyncRequest) objMessage.getObject();
			}
			if (request == null) {
				logger.warn("收到一个非DataSyncRequest的消息,跳过处理");
				return;
			}
			// The handler copies the request's transport id into the response before it goes to
			// the shared response queue.
			response = dataSyncHandler.syncHandle(request);
			sendResponse(response);
		} catch (JMSException jmse) {
			logger.error("转换数据同步请求对象失败[DataSyncRequest]", jmse);
		}
	}

	public void sendResponse(DataSyncResponse resp) {
		sendData(getDataSyncResponseQueue(), resp);
	}

	/**
	 * An exception while stopping the pool is printed and not rethrown.
	 */
	public void stop() {
		try {
			connPool.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

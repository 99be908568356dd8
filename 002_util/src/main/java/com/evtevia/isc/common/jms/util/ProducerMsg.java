/*
 * Sends log records to the configured queue without making the caller wait. sendMsg wraps the bean
 * in a ProducerMsg and starts a new thread for it. run then opens its own connection from
 * ActivemqJmsUtil's URL, sends the bean as one object message and closes the connection. The
 * caller gets no result, since any failure is handled inside that thread.
 */
package com.evtevia.isc.common.jms.util;

import java.util.Date;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;

public class ProducerMsg implements Runnable {
	/**
	 * The caller's bean instance is kept, not a copy, and it is read only when run executes on the
	 * new thread. Changes made after sendMsg can therefore reach the sent message.
	 */
	private LogMsgBean localMsgBean;
	
	public ProducerMsg(LogMsgBean msgBean) throws JMSException{
		localMsgBean = msgBean;
	}
	
	public static void sendMsg(LogMsgBean msgBean){
		try {
			ProducerMsg producerMsg =new ProducerMsg(msgBean);  
			Thread thread = new Thread(producerMsg);
			// Returns as soon as the thread starts: each record gets its own thread and
			// connection.
			thread.start();
		}catch(Exception e){
			
		}
    
	}
	
	public static void main(String[] args) throws JMSException {
		
		LogMsgBean msgBean = new LogMsgBean();
		msgBean.setLogContent("测试日志信息！");
		msgBean.setLoginTime(new Date().getTime());
		// Replaces the content set two lines above, so the message carries 1111.
		msgBean.setLogContent("1111");
		msgBean.setLoginTimes("2012-01-01");
		msgBean.setLogLevel("info");
		msgBean.setLogType("111");
		msgBean.setUserIp("11111");
		msgBean.setOperationTime(new Date().getTime());
		msgBean.setRecordTime(new Date().getTime());
		msgBean.setInterfaceState("1");
		msgBean.setOrgRoleName("测试组织角色");
		msgBean.setResPath("/aa/aa");
		msgBean.setResName("资源名字");
		msgBean.setResId("123456879");            
		msgBean.setInterfaceType("4");
		msgBean.setStartTime(new Date().getTime());
		msgBean.setEndTime(new Date().getTime());
		msgBean.setLogOrgId("12");
		msgBean.setLogOrgName("logOrgName");
		msgBean.setOperTypeId("operTypeId");
		msgBean.setOperObjId("OperObjId");
		msgBean.setOperObjName("operObjName");
		msgBean.setSensitiveRuleId("");
		msgBean.setSensitiveRuleName("");
	    		
		sendMsg(msgBean);
	}

	@Override
	public void run() {
		Connection conn = null;
		try{
			String brokerURL = ActivemqJmsUtil.getJms_cluster_url();
			ConnectionFactory cf = new ActiveMQConnectionFactory(brokerURL);
			conn = cf.createConnection();
			conn.start();
			Session sess = conn.createSession(false,
					Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = sess.createProducer(new ActiveMQQueue(
					ActivemqJmsUtil.getJms_queue()));
			// The bean travels by Java serialization, so the consumer must trust its packages.
			Message msg = sess.createObjectMessage(localMsgBean);
			producer.send(msg);
			conn.close();
		}catch(Exception e){
			e.printStackTrace();
			if (conn != null) {
				try {
					conn.close();
				} catch (JMSException e1) {
				}
			}
		}
	}

}

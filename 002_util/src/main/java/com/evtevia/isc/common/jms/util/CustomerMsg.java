/*
 * Takes one serialized log record off the configured queue and returns it to the caller. Each call
 * builds its own factory, connection, session and consumer from the values held by
 * ActivemqJmsUtil. It blocks until a message arrives and closes the connection before returning.
 */
package com.evtevia.isc.common.jms.util;

import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.activemq.command.ActiveMQQueue;

public class CustomerMsg {
	
    /**
     * Opens a new connection for each call and takes one message from the configured queue. Any
     * exception closes the connection and returns null.
     */
    public static LogMsgBean receiveMsg(){
    	Connection conn = null;
    	try{
	    	String brokerURL =ActivemqJmsUtil.getJms_cluster_url();
	        ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory(  brokerURL);
	        cf.setTrustAllPackages(false);
	        // Object messages are deserialized only for classes in LogMsgBean's package, java.lang
	        // and java.util. A record holding a field of any other type fails to read, and the
	        // call returns null.
	        cf.setTrustedPackages(Arrays.asList(
	        		LogMsgBean.class.getPackage().getName(), "java.lang", "java.util"));
	        conn = cf.createConnection();
	        conn.start();
	        Session sess =conn.createSession( false,Session.AUTO_ACKNOWLEDGE);
	        MessageConsumer  consumer = sess.createConsumer( new  ActiveMQQueue(ActivemqJmsUtil.getJms_queue()));
	        // receive() with no timeout waits indefinitely. AUTO_ACKNOWLEDGE acknowledges the
	        // message when it is returned, so it leaves the queue even if the cast or getObject
	        // below then fails.
	        ActiveMQObjectMessage msg = (ActiveMQObjectMessage)consumer.receive();
	        LogMsgBean logMsg = (LogMsgBean) msg.getObject();
	        conn.close();
	        return logMsg;
    	}catch(Exception e){
    		if (conn != null) {
    			try {
    				conn.close();
    			} catch (JMSException e1) {
    			}
    		}
    		return null;
    	}
     }
    public static void main(String[] args) throws JMSException {
			LogMsgBean msgBean = receiveMsg();
	   		System.out.println(msgBean.getLogContent());
	   		System.out.println(msgBean.getLoginTime());   
  	}
}

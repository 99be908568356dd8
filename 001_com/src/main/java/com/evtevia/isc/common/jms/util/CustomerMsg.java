package com.evtevia.isc.common.jms.util;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.activemq.command.ActiveMQQueue;
import org.springframework.jms.core.JmsTemplate;

public class CustomerMsg {
	
	public static LogMsgBean receiveMsg(){
        try {
            ActiveMQConnectionFactory  activeMQConnectionFactory = new ActiveMQConnectionFactory();
            activeMQConnectionFactory.setBrokerURL(ActivemqJmsUtil.getJms_cluster_url());

           
            
            ActiveMQQueue  activeMQQueue = new ActiveMQQueue(ActivemqJmsUtil.getJms_queue());  
          
            JmsTemplate jmsTemplate = new  JmsTemplate(); 
            jmsTemplate.setConnectionFactory(activeMQConnectionFactory);
            jmsTemplate.setDefaultDestination(activeMQQueue);
            ActiveMQObjectMessage mm = (ActiveMQObjectMessage) jmsTemplate.receive();
           
            LogMsgBean msgBean = (LogMsgBean)mm.getObject(); 
            return msgBean;	
        } catch (Exception e) {
            return null;
        }
	}
    public static void main(String[] args) throws JMSException {      
    	LogMsgBean msgBean = receiveMsg();
    	System.out.println(msgBean.getLogContent());
    	System.out.println(msgBean.getLoginTime());
    }
}

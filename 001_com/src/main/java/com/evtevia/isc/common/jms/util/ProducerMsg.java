package com.evtevia.isc.common.jms.util;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

public class ProducerMsg implements  Runnable{
	private LogMsgBean localMsgBean;
	public ProducerMsg(LogMsgBean msgBean) throws JMSException{
		this.localMsgBean = msgBean;
    }
    public static void sendMsg(LogMsgBean msgBean){
    	try{
    		ProducerMsg producerMsg = new ProducerMsg(msgBean);
    		Thread t = new Thread(producerMsg);
    		t.start();
    	}catch(Exception e){
    	}
    }

    public static void main(String[] args) throws JMSException {    	
    	LogMsgBean msgBean = new LogMsgBean();
    	msgBean.setLogContent("测试日志信息！");
    	sendMsg(msgBean); 
    }
    
	@Override
	public void run() {
		try{
		 ActiveMQConnectionFactory  activeMQConnectionFactory = new ActiveMQConnectionFactory();
         activeMQConnectionFactory.setBrokerURL(ActivemqJmsUtil.getJms_cluster_url());
         ActiveMQQueue  activeMQQueue = new ActiveMQQueue(ActivemqJmsUtil.getJms_queue());
         JmsTemplate jmsTemplate = new  JmsTemplate();
         jmsTemplate.setConnectionFactory(activeMQConnectionFactory);
         jmsTemplate.setDefaultDestination(activeMQQueue);
         jmsTemplate.send(new  MessageCreator() {
             @Override
             public Message createMessage(Session session) throws JMSException {
            	
                 ObjectMessage msg= session.createObjectMessage(localMsgBean);
                 return msg;
             }
         });
		}catch(Exception e){
			System.out.println("");
		}
        
	}
}

package com.evtevia.isc.common.jms.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ActivemqJmsUtil {	
	public static String jms_cluster_url;
	private static String jms_queue;
	static {
		
		InputStream is = ActivemqJmsUtil.class.getResourceAsStream("/activemq-jms.properties");
		Properties props = new Properties();
		try {
			props.load(is);
			jms_cluster_url = props.getProperty("jms_cluster_url");			
			jms_queue = props.getProperty("msgQueue");
		} catch (IOException e) {
			
			System.out.println("Load ActivemqJmsUtil.proterties error.");
			e.printStackTrace();
		}
	}

	public static String getJms_queue() {
		return jms_queue;
	}
	public static void setJms_queue(String jms_queue) {
		ActivemqJmsUtil.jms_queue = jms_queue;
	}
	public static String getJms_cluster_url() {
		return jms_cluster_url;
	}
	public static void setJms_cluster_url(String jms_cluster_url) {
		ActivemqJmsUtil.jms_cluster_url = jms_cluster_url;
	}
}

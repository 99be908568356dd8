/*
 * Reads the broker URL and queue name once, when the class is first loaded, from a properties
 * resource at the classpath root. Both values live in static fields shared by the whole JVM: the
 * setters overwrite them for every later caller. The consumer and producer classes read both
 * values through the getters each time they connect.
 */
package com.evtevia.isc.common.jms.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Loads the JMS broker URL and queue name from /activemq-jms.properties.
 */
public class ActivemqJmsUtil {
	/**
	 * jms cluster url
	 */
	public static  String jms_cluster_url;          
	private static String jms_queue;
	static{
		
		InputStream is = ActivemqJmsUtil.class.getResourceAsStream("/activemq-jms.properties");
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		Properties props = new Properties();
		try {
			props.load(br);
			jms_cluster_url = props.getProperty("jms_cluster_url");
			// The queue name comes from the key msgQueue; a missing key leaves the field null.
			jms_queue = props.getProperty("msgQueue");
		} catch (IOException e) {
			// After a read failure, class loading still completes and any value not yet read stays
			// null.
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
	 public static void main(String[] args) {
		 System.out.println(jms_cluster_url);
	 }
}

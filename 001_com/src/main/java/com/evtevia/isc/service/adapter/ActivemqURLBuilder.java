/*
 * Builds and checks message-broker connection strings of the failover:(...) form. buildJmsURI
 * wraps a bare address list through getJmsConnectionURI, but only when the trimmed input neither
 * starts with the prefix nor ends with the suffix. isJmsURI validates the accepted shapes with a
 * regular expression.
 */
package com.evtevia.isc.service.adapter;

/**
 * Activemq的连接url组装器.
 */
public class ActivemqURLBuilder {

	/**
	 * A valid ActiveMQ brokerURI, connector - single connection smartConnector - multiple connections.<br><br>
	 * 消息中间件URL前缀.
	 */
	public static final String JmsConnectionPrefix = "failover:(";
	
	/**
	 * 同{@link #JmsConnectionPrefix}, 消息中间件URL后缀.
	 */
	public static final String JmsConnectionSuffix = ")";
	
	public static boolean hasLength(String str){
		return (str != null && !"".equals(str.trim()));
	}
	
	public static String getJmsConnectionURI(String ipAndPorts){
		return JmsConnectionPrefix + ipAndPorts + JmsConnectionSuffix;
	} 
	
	/**
	 * 一个或多个逗号分隔的 tcp://host:port 地址, 也可以已包成 failover:(...) 并带有后续参数.
	 */
	public static boolean isJmsURI(String uri) {
		if(!hasLength(uri)){
			return false;
		}
		String tcpList = "tcp://[^\\s,:/()]+:\\d{1,5}(\\s*,\\s*tcp://[^\\s,:/()]+:\\d{1,5})*";
		return uri.trim().matches(tcpList + "|failover:\\(" + tcpList + "\\)(\\?\\S*)?");
	}
	
	public static boolean isStartJmsConnPrefix(String jmsURI) {
		if(!hasLength(jmsURI)){
			return Boolean.FALSE;
		}
		else{
			return jmsURI.trim().startsWith(JmsConnectionPrefix);
		}
	}

	public static boolean isEndJmsConnSuffix(String jmsURI) {
		if(!hasLength(jmsURI)){
			return Boolean.FALSE;
		}
		else{
			return jmsURI.trim().endsWith(JmsConnectionSuffix);
		}
	}
	
	public static String buildJmsURI(String cacheJmsURI) {
		// Null or whitespace-only input is returned exactly as given.
		if(!hasLength(cacheJmsURI)){
			return cacheJmsURI;
		}
		else{
			//开始部分、后缀部分都没有的时候才需要做后续处理.
			boolean hasPrefix = isStartJmsConnPrefix(cacheJmsURI); // 起始部分
			
			boolean hasSuffix = isEndJmsConnSuffix(cacheJmsURI); // 后缀部分
			
			boolean hasPrefixOrSuffix = (hasPrefix || hasSuffix);
			
			if( !hasPrefixOrSuffix){
				return getJmsConnectionURI(cacheJmsURI);
			}
			else{
				//什么都不干
				return cacheJmsURI;
			}
		}
	}

	public static String trim(String str){
		return (str==null? str: str.trim());
	}
}

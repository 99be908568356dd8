package com.evtevia.isc.service.adapter.tcp.client;

import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.utils.ConvertJson;

import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the TcpObjectTemplate
 */
public class TcpObjectTemplate {
	/**
	 * Logger Info
	 */
	private static final Logger logger = LoggerFactory.getLogger(TcpObjectTemplate.class);
	/**
	 * the restServerResultTypeRef
	 */
	private TypeReference<RestServerResult> restServerResultTypeRef = new TypeReference<RestServerResult>(){};
	/**
	 * the tcpTemplate
	 */
	private SimpleGateway tcpTemplate;
	/**
	 * the convertJson
	 */
	private ConvertJson convertJson;
	
	/**
	 * @return  the tcpTemplate
	 * @see
	 */

	public SimpleGateway getTcpTemplate() {
	
	    return tcpTemplate;
	}
	/**
	 * @param tcpTemplate  the tcpTemplate to set
	 * @see
	 */
	
	public void setTcpTemplate(SimpleGateway tcpTemplate) {
	    this.tcpTemplate = tcpTemplate;
	}
	
	/**
	 * @return  the convertJson
	 * @see
	 */
	
	public ConvertJson getConvertJson() {
	
	    return convertJson;
	}
	/**
	 * @param convertJson  the convertJson to set
	 * @see
	 */
	
	public void setConvertJson(ConvertJson convertJson) {
	    this.convertJson = convertJson;
	}
	/**
	 * Returns null on any failure, including a null or short reply and unparsable JSON, so callers
	 * must treat null as a miss.
	 */
	public RestServerResult send(String key) {
		
		RestServerResult resultCache = null;
		
		// The request is a 36-character random UUID followed by key. The reply's first 36
		// characters are dropped before parsing, so the reply must start with a prefix of that
		// same length.
		try {
			//send reponse and get result;
			String result = tcpTemplate.send(UUID.randomUUID().toString() + key);
			//UUID.randomUUID()一共会产生36 个字符
			String redisJson = result.substring(36, result.length());
			resultCache = convertJson.convertCacheValue(redisJson, restServerResultTypeRef);
		} catch (Exception e) {
			resultCache = null;
			logger.warn(e.getMessage());
			logger.warn("Get data from redis failed");
		}
		//return the result of RestServerResult
		return resultCache;
	}
}

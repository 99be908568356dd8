/*
 * Wraps a request body in an HttpEntity carrying three headers: the caller's app id, the target
 * interface key and a constant authorization value.
 */
package com.evtevia.isc.service.adapter.builder;

import org.springframework.http.HttpEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 创建HttpEntity用于服务远程调用.
 */
public class HttpEntityBuilder {

	public HttpEntity<Object> build(Object params,String appId,String interfaceKey) {
	    // LinkedMultiValueMap keeps the headers in insertion order.
	    MultiValueMap<String, String> headers = new LinkedMultiValueMap<String, String>();

	    headers.add("appid", appId);
	    //设置需要调用接口KEY.
	    headers.add("interface", interfaceKey);
	    //固定的鉴权标识.
	    headers.add("authorization", "isc_manage");
	    
	    return new HttpEntity<Object>(params, headers);
	}

}

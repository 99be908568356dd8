/*
 * Declares an external REST call made by method name with a parameter map, optionally typing the
 * result through a Jackson TypeReference.
 */
package com.evtevia.isc.service.adapter.helper;

import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

/**
 * 外部Rest接口
 *
 */
public interface IExternService {
	
	public Object callService(String method,HashMap<Object, Object> paramsMap) throws Exception;
	public Object callService(String method,HashMap<Object, Object> paramsMap,TypeReference<?> valueTypeRef) throws Exception;

}

/*
 * Calls any service by URI, serialising the parameter map to JSON for the cache key and passing
 * the map itself as the request parameters. The typed overload converts through process; the
 * untyped one returns raw data through processExternInterFace.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IExternService;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

public class ExternService extends AdapterBaseService implements IExternService{
	
	//从接口地址中解析接口名
	private String parseServiceName(String uri){
		// For "/user/getUser" the last segment gives "getUser_1_{0}"; split drops trailing empty
		// segments, and a URI made only of slashes yields an empty array and throws.
		String[] arr = uri.split("/");
		int idx = arr.length;
		String serviceName = arr[idx-1];
		serviceName = serviceName + "_1_{0}";
		return serviceName;
	}
	
	public Object callService(String serviceUri,HashMap<Object,Object> map,TypeReference<?> resultTypeRef) throws Exception{ 
		if(map==null){
			map = new HashMap<Object,Object>();
		}
		String json = JsonUtil.toJson(map);
		String serviceName = this.parseServiceName(serviceUri);
		String arguments = InterfNameConstants.bulidString(
				this.getAdapterManager().getAppid(),serviceName,json);
		return this.process(serviceUri, arguments, map, resultTypeRef);
	}

	@Override
	public Object callService(String serviceUri, HashMap<Object, Object> map) throws Exception {
		if(map==null){
			map = new HashMap<Object,Object>();
		}
		String json = JsonUtil.toJson(map);
		String serviceName = this.parseServiceName(serviceUri);
		String arguments = InterfNameConstants.bulidString(
				this.getAdapterManager().getAppid(),serviceName,json);
		return this.processExternInterFace(serviceUri, arguments, map);
	}
}

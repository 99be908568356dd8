/*
 * Queries run-monitoring figures from a remote service for an application id, an organization code
 * and a time value. Each of the four query methods puts those three values into a map from the
 * injected MapBuilder. It builds an arguments string from the adapter's application id and a
 * method-specific template, then passes the path, arguments, map and a TypeReference to the
 * inherited process call. Three queries decode a String and one decodes a list of users.
 * mapBuilder must be set before any query runs.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.service.adapter.builder.MapBuilder;
import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;

import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class RunMonitorService extends AdapterBaseService implements IRunMonitorService {

	/**
	 * Shared by the three count queries; the TypeReference keeps the target type for the decoder.
	 */
	private TypeReference<String> stringTypeRef = new TypeReference<String>() {};//通用string返回参数解析
	/**
	 * Used only by the login-roll query, which returns users rather than a count.
	 */
	private TypeReference<List<User>> userListTypeRef = new TypeReference<List<User>>() {};//通用列表返回参数解析
	
	private MapBuilder mapBuilder;

	public MapBuilder getMapBuilder() {
		return mapBuilder;
	}

	/**
	 * Injection point; while mapBuilder is null, every query throws NullPointerException at
	 * build().
	 */
	public void setMapBuilder(MapBuilder mapBuilder) {
		this.mapBuilder = mapBuilder;
	}
	
	/**
	 * Calls all four queries in sequence with fixed sample values.
	 */
	public void start() throws Exception{
		
		String appId = "111";
		String orgUnicode = "222";
		String time = "333";
		getBusinessUserRegNum(appId,orgUnicode,time);
		getBusinessDayLoginNum(appId,orgUnicode,time);
		getBusinessSystemLoginRoll(appId,orgUnicode,time);
		getBusinessVisitCount(appId,orgUnicode,time);
	}

	@Override
	public String getBusinessUserRegNum(String appId, String orgUnicode, String time) throws Exception {
		// No parameter validation happens here; null values go into the map as given, which
		// LinkedHashMap accepts.
		LinkedHashMap<String, Object> params = this.mapBuilder.build();
		params.put("appId", appId);
        params.put("orgUnicode", orgUnicode);
        params.put("time", time);
        
		// Values are read back from the map by key, so the arguments text matches the payload.
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getBusinessUserRegNum_1_{0}_2_{1}_3_{2}",
				params.get("appId"),params.get("orgUnicode"),params.get("time"));
		return this.process("/runMonitor/getBusinessUserRegNum", arguments, params, this.stringTypeRef);
	}

	@Override
	public String getBusinessDayLoginNum(String appId, String orgUnicode, String time) throws Exception {
		LinkedHashMap<String, Object> params = this.mapBuilder.build();
		params.put("appId", appId);
        params.put("orgUnicode", orgUnicode);
        params.put("time", time);
        
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getBusinessDayLoginNum_1_{0}_2_{1}_3_{2}",
				params.get("appId"),params.get("orgUnicode"),params.get("time"));
		return this.process("/runMonitor/getBusinessDayLoginNum", arguments, params, this.stringTypeRef);
	}

	@Override
	public String getBusinessVisitCount(String appId, String orgUnicode, String time) throws Exception {
		LinkedHashMap<String, Object> params = this.mapBuilder.build();
		params.put("appId", appId);
        params.put("orgUnicode", orgUnicode);
        params.put("time", time);
        
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getBusinessVisitCount_1_{0}_2_{1}_3_{2}",
				params.get("appId"),params.get("orgUnicode"),params.get("time"));
		return this.process("/runMonitor/getBusinessVisitCount", arguments, params, this.stringTypeRef);
	}

	@Override
	public List<User> getBusinessSystemLoginRoll(String appId, String orgUnicode, String time) throws Exception {
		LinkedHashMap<String, Object> params = this.mapBuilder.build();
		params.put("appId", appId);
        params.put("orgUnicode", orgUnicode);
        params.put("time", time);
        
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getBusinessSystemLoginRoll_1_{0}_2_{1}_3_{2}",
				params.get("appId"),params.get("orgUnicode"),params.get("time"));
		return this.process("/runMonitor/getBusinessSystemLoginRoll", arguments, params, this.userListTypeRef);
	}
}

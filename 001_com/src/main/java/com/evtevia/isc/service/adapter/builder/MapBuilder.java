/*
 * Starts an ordered parameter map that holds the caller id as given and the caller name
 * URL-encoded as UTF-8. Its non-ASCII characters and parentheses become %-escapes.
 */
package com.evtevia.isc.service.adapter.builder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * 创建插入或者更新所需params.
 */
public class MapBuilder {


	public LinkedHashMap<String, Object> build() throws UnsupportedEncodingException {
		LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
		params.put("invokeSysId", "SGUAP");
		params.put("invokeSysName", URLEncoder.encode("国家电网统一应用平台(SG-UAP)", "utf-8"));
		return params;
	}

}

/*
 * Carries one host_cache value as a String after HostCacheDao has decoded the stored bytes.
 */
package com.evtevia.isc.service.adapter.cache.dao;

public class QueryCacheResult {
	private String host_cache_value;

	public String getHost_cache_value() {
		return host_cache_value;
	}

	public void setHost_cache_value(String host_cache_value) {
		this.host_cache_value = host_cache_value;
	}
	
}

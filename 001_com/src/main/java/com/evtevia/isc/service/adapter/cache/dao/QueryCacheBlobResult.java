/*
 * A row bean that holds the raw bytes of the host_cache value column, filled by matching column
 * names to properties.
 */
package com.evtevia.isc.service.adapter.cache.dao;

public class QueryCacheBlobResult {
	private byte[] host_cache_value;

	public byte[] getHost_cache_value() {
		return host_cache_value;
	}

	public void setHost_cache_value(byte[] host_cache_value) {
		this.host_cache_value = host_cache_value;
	}

}

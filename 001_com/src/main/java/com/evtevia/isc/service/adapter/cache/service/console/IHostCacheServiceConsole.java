/*
 * Plain-string write and read of host cache entries by key.
 */
package com.evtevia.isc.service.adapter.cache.service.console;

public interface IHostCacheServiceConsole {

	public int updateHostCache(String key, String value);
	
	public String queryHostCache(String key);
}

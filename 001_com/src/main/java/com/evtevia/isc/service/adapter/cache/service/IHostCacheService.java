/*
 * Service contract over the host cache: store a keyed value, read one back wrapped in a
 * RestServerResult, and create the backing table.
 */
package com.evtevia.isc.service.adapter.cache.service;

import com.evtevia.isc.service.adapter.common.RestServerResult;

public interface IHostCacheService {

	/***
	 * 更新host端缓存的服务
	 * @param data
	 */
	public void updateHostCache(HostCacheHostKeyValue data);
	
	/**
	 * 查询host缓存的数据
	 * @param key
	 */
	public RestServerResult queryHostCache(String key);
	
	/***
	 * 初始化hsqldb
	 */
	public void initHostCacheTable();
}

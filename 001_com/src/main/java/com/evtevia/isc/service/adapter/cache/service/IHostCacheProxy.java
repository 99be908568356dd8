/*
 * Contract for passing one HostCacheHostKeyValue to the host cache.
 */
package com.evtevia.isc.service.adapter.cache.service;

public interface IHostCacheProxy {
	/***
	 * 上层服务调用此方法修改缓存
	 * @param data
	 */
	public void updateHostCache(HostCacheHostKeyValue data);
}

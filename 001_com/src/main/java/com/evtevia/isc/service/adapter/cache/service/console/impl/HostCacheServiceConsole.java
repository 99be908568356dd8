/*
 * Passes console requests straight to the injected IHostCacheDao, which must be set through
 * setHostCacheDao before use. Updates return the DAO's affected row count, and queries return the
 * first stored value.
 */
package com.evtevia.isc.service.adapter.cache.service.console.impl;

import com.evtevia.isc.service.adapter.cache.dao.IHostCacheDao;
import com.evtevia.isc.service.adapter.cache.dao.QueryCacheResult;
import com.evtevia.isc.service.adapter.cache.service.console.IHostCacheServiceConsole;

import java.util.List;

public class HostCacheServiceConsole implements IHostCacheServiceConsole {

	private IHostCacheDao hostCacheDao;
	
	@Override
	public int updateHostCache(String key, String value) {
		
		return hostCacheDao.insertOrUpdateCache(key, value);
	}

	@Override
	public String queryHostCache(String key) {
		List<QueryCacheResult> queryCacheResult = hostCacheDao.queryHostCache(key);
		// An absent key yields a fixed message string rather than null, so callers cannot tell it
		// apart from a stored value equal to that text.
		if (queryCacheResult.size() == 0) {
			return "No data in hsqldb";
		}
		return queryCacheResult.get(0).getHost_cache_value();
	}

	public IHostCacheDao getHostCacheDao() {
		return hostCacheDao;
	}

	public void setHostCacheDao(IHostCacheDao hostCacheDao) {
		this.hostCacheDao = hostCacheDao;
	}

}

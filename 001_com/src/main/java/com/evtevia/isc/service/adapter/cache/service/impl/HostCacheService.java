/*
 * Wraps IHostCacheDao for upper-layer callers: values are serialized to JSON with JsonUtil before
 * storage, and stored text is returned inside a RestServerResult. Both collaborators are injected
 * through setters. initHostCacheTable consults AdapterManager and creates the table only when the
 * host cache is enabled. The three service methods catch exceptions and log them instead of
 * propagating them.
 */
package com.evtevia.isc.service.adapter.cache.service.impl;

import com.evtevia.isc.service.adapter.cache.dao.IHostCacheDao;
import com.evtevia.isc.service.adapter.cache.dao.QueryCacheResult;
import com.evtevia.isc.service.adapter.cache.service.HostCacheHostKeyValue;
import com.evtevia.isc.service.adapter.cache.service.IHostCacheService;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.manager.AdapterManager;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HostCacheService implements IHostCacheService{
	private static final Logger logger =  LoggerFactory.getLogger(HostCacheService.class);
	private IHostCacheDao hostCacheDao;
	private AdapterManager adapterManager;
	
	
	public AdapterManager getAdapterManager() {
		return adapterManager;
	}

	public void setAdapterManager(AdapterManager adapterManager) {
		this.adapterManager = adapterManager;
	}

	@Override
	public void updateHostCache(HostCacheHostKeyValue data) {
		try {
			// Only the value is converted to JSON; the key is stored as given, and the DAO's
			// update count is discarded.
			String json = JsonUtil.toJson(data.getValue());
			hostCacheDao.insertOrUpdateCache(data.getKey(), json);
		} catch (Exception e) {
			logger.error("Unable to update host cache");
			logger.error(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public RestServerResult queryHostCache(String key) {
		// Null is returned both when no row matches the key and when the lookup fails, so callers
		// must check for null.
		RestServerResult result = null;
		try {
			List<QueryCacheResult> qcResultList = hostCacheDao.queryHostCache(key);
			if (qcResultList.size() != 0) {
				result = new RestServerResult();
				result.setSuccess(true);
				// The data is the stored JSON text, not a deserialized object.
				result.setData(qcResultList.get(0).getHost_cache_value());
			}
		} catch (Exception e) {
			result = null;
			logger.error("Unable to query data from host cache");
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void initHostCacheTable() {
		if (adapterManager.isEnableHostCache()) {
			try {
				hostCacheDao.createTableIfNotExist();
			} catch (Exception e) {
				logger.error("Unable to create table, maybe table has exist");
				logger.error(e.getMessage());
			}
		}
	}

	public IHostCacheDao getHostCacheDao() {
		return hostCacheDao;
	}

	public void setHostCacheDao(IHostCacheDao hostCacheDao) {
		this.hostCacheDao = hostCacheDao;
	}
}

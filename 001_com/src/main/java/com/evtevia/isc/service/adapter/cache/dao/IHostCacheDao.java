/*
 * Declares the host cache storage operations: read values by key, upsert a value, and create the
 * table.
 */
package com.evtevia.isc.service.adapter.cache.dao;

import java.util.List;

public interface IHostCacheDao {
	List<QueryCacheResult> queryHostCache(String key);
	int insertOrUpdateCache(String key, String value);
	void createTableIfNotExist();
}

/*
 * Stores string values under string keys in the host_cache table through Spring's JdbcTemplate,
 * keeping each value as UTF-8 bytes in a BLOB column. Reads map rows into byte-array beans and
 * decode them back to strings. Writes encode the string, then choose insert or update by first
 * selecting the key. The other calls assume the table exists, so createTableIfNotExist must run
 * before them.
 */
package com.evtevia.isc.service.adapter.cache.dao.impl;

import com.evtevia.isc.service.adapter.cache.dao.IHostCacheDao;
import com.evtevia.isc.service.adapter.cache.dao.QueryCacheBlobResult;
import com.evtevia.isc.service.adapter.cache.dao.QueryCacheResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class HostCacheDao extends JdbcDaoSupport implements IHostCacheDao{
	private static final Logger logger =  LoggerFactory.getLogger(HostCacheDao.class);

	private static final String QUERY_CACHE_SQL = "select host_cache_value from host_cache where host_cache_key=?";
	private static final String UPDATE_CACHE_SQL = "update host_cache set host_cache_value=? where host_cache_key=?";
	private static final String ADD_CACHE_SQL = "insert into host_cache (host_cache_key,host_cache_value) values (?,?)";
	/**
	 * The key is the primary key, so at most one row matches a key, and each value is capped at
	 * 30K.
	 */
	private static final String CREATE_HOST_CACHE_TABLE = "create table host_cache(host_cache_key VARCHAR(4000) not null primary key, host_cache_value BLOB(30K))";

	@Override
	public List<QueryCacheResult> queryHostCache(String key) {
		List<Object> params = new ArrayList<Object>();  
		params.add(key); 
		// The bean mapper fills host_cache_value by matching the column name to the bean's
		// property name.
		List<QueryCacheBlobResult> queryResult = this.getJdbcTemplate().query(
				QUERY_CACHE_SQL, 
				params.toArray(), 
				ParameterizedBeanPropertyRowMapper.newInstance(QueryCacheBlobResult.class));
		List<QueryCacheResult> queryCacheResult = new ArrayList<QueryCacheResult>();
		for (QueryCacheBlobResult qcbr : queryResult) {
			byte[] stringByte = qcbr.getHost_cache_value();
			QueryCacheResult qcr = new QueryCacheResult();
			try {
				// Java requires every JVM to support UTF-8, so the platform-charset fallback below
				// is not expected to run.
				qcr.setHost_cache_value(new String(stringByte, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				logger.error("Blob value can't convert to UTF-8 encode");
				logger.error(e.getMessage());
				qcr.setHost_cache_value(new String(stringByte));
			}
			queryCacheResult.add(qcr);
		}
		return queryCacheResult;
	}

	@Override
	public int insertOrUpdateCache(String key, String value) {
		List<Object> queryParams = new ArrayList<Object>();
		queryParams.add(key);
		List<QueryCacheBlobResult> queryResult = this.getJdbcTemplate().query(
				QUERY_CACHE_SQL, 
				queryParams.toArray(), 
				ParameterizedBeanPropertyRowMapper.newInstance(QueryCacheBlobResult.class));
		byte[] blob = null;
		try {
			blob = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.error("String value can't convert to UTF-8 encode");
			logger.error(e.getMessage());
			blob = value.getBytes();
		} 
		
		// If no row exists for the key, the value is inserted; otherwise it is updated. The result
		// is the affected row count from whichever statement ran, for example 1 for a new key.
		if (queryResult.size() == 0) {
			return this.getJdbcTemplate().update(
					ADD_CACHE_SQL,
					new Object[]{key, blob});
		} else {
			return this.getJdbcTemplate().update(
					UPDATE_CACHE_SQL,
					new Object[]{blob, key});
		}
	}

	@Override
	public void createTableIfNotExist() {
		try {
			// Any failure is caught and logged as a warning, not just the case where the table
			// already exists.
			this.getJdbcTemplate().execute(CREATE_HOST_CACHE_TABLE);
		} catch (Exception e) {
			logger.warn("table host_cache is already exists !");
		}
	}

}

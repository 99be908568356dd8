/*
 * Routes each adapter call through up to three sources in a fixed order: a hot cache reached over
 * TCP, the REST service, and a host cache kept as an emergency copy. Flags on the AdapterManager
 * switch each source, and the optional message send, on or off per call. The first source that
 * succeeds with a usable value wins. A REST answer with data is also written into the host cache
 * through the proxy, so the host cache can answer later when REST cannot. Subclasses build the
 * keys and parameters and share these collaborators.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.service.adapter.builder.HttpEntityBuilder;
import com.evtevia.isc.service.adapter.cache.service.HostCacheHostKeyValue;
import com.evtevia.isc.service.adapter.cache.service.IHostCacheProxy;
import com.evtevia.isc.service.adapter.cache.service.IHostCacheService;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.manager.AdapterManager;
import com.evtevia.isc.service.adapter.resttemplate.SgccRestTemplate;
import com.evtevia.isc.service.adapter.tcp.client.TcpObjectTemplate;
import com.evtevia.isc.service.adapter.utils.ConvertJson;

import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.web.client.ResourceAccessException;

public class AdapterBaseService{

	private static final Logger logger = LoggerFactory.getLogger(AdapterBaseService.class);
    /**
     * Collaborators come in through the setters below and are not checked for null, so any source
     * whose flag is on needs its collaborator set, or the call fails with NullPointerException.
     */
    private AdapterManager adapterManager;
    private TcpObjectTemplate tcpObjectTemplate;
    private IHostCacheProxy hostCacheProxy;
    private IHostCacheService hostCacheService;
    private HttpEntityBuilder httpEntityBuilder;
    private SgccRestTemplate sgccRestTemplate;
    private ConvertJson convertJson;
	
    public ConvertJson getConvertJson() {
		return convertJson;
	}
	public void setConvertJson(ConvertJson convertJson) {
		this.convertJson = convertJson;
	}

	public SgccRestTemplate getSgccRestTemplate() {
		return sgccRestTemplate;
	}

	public void setSgccRestTemplate(SgccRestTemplate sgccRestTemplate) {
		this.sgccRestTemplate = sgccRestTemplate;
	}
	
	public HttpEntityBuilder getHttpEntityBuilder() {
		return httpEntityBuilder;
	}

	public void setHttpEntityBuilder(HttpEntityBuilder httpEntityBuilder) {
		this.httpEntityBuilder = httpEntityBuilder;
	}

	public AdapterManager getAdapterManager() {
		return adapterManager;
	}

	public void setAdapterManager(AdapterManager adapterManager) {
		this.adapterManager = adapterManager;
	}

	public TcpObjectTemplate getTcpObjectTemplate() {
		return tcpObjectTemplate;
	}

	public void setTcpObjectTemplate(TcpObjectTemplate tcpObjectTemplate) {
		this.tcpObjectTemplate = tcpObjectTemplate;
	}

	public IHostCacheProxy getHostCacheProxy() {
		return hostCacheProxy;
	}

	public void setHostCacheProxy(IHostCacheProxy hostCacheProxy) {
		this.hostCacheProxy = hostCacheProxy;
	}

	
	
	public IHostCacheService getHostCacheService() {
		return hostCacheService;
	}
	public void setHostCacheService(IHostCacheService hostCacheService) {
		this.hostCacheService = hostCacheService;
	}
	/**
	 * Page size is checked first, so (0, 0) reports only the page-size error and (10, 0) reports
	 * the page-number error; any value of 1 or more passes.
	 */
	public void checkPageArgs(int pageSize,int pageNo)throws Exception{
		if(pageSize<=0){
			throw new Exception("分页大小不能小于等于0！");
		}else if(pageNo<=0){
			throw new Exception("分页页码不能小于等于0！");
		}
	}
	/**
	 * Returns the first value that converts to resultTypeRef's type, asking the hot cache, then
	 * REST, then the host cache, or null when no enabled source yields one. A hot-cache answer
	 * that is unsuccessful or does not convert falls through to REST rather than failing.
	 */
	public <T> T process(String restUrl, String key, Object params,
			TypeReference<T> resultTypeRef) throws Exception {

		// The message is sent with the cache key before any source is asked.
		if (this.adapterManager.isEnableSendMsg()) {
			adapterManager.sendMsg(key);
		}
		RestServerResult result = null;
		if (this.adapterManager.isEnableHotCache()) {
			result = this.tcpObjectTemplate.send(key);
			if (result != null && result.getSuccess()) {
				Object value = this.convertJson.convertValueWithoutException(result,
						resultTypeRef);
				if (null != value) {
					logger.debug("way1------接口调用Redis缓存!");
					return (T) value;
				}
			}
		}

		if (this.adapterManager.isEnableRestService()) {
			HttpEntity entity = this.httpEntityBuilder.build(params,
					this.adapterManager.getAppid(), key);
			try {
				result = this.sgccRestTemplate.postForObject(restUrl, entity,
						RestServerResult.class);
			} catch (ResourceAccessException e) {
				// ISC服务不可达: 本地缓存开启时由它应答(下方way3), 否则照旧抛出.
				if (!this.adapterManager.isEnableHostCache()) {
					throw e;
				}
				// The failed assignment left result holding the hot-cache answer; clearing it
				// keeps that stale answer from being judged below as the REST reply.
				result = null;
			}
			if (result != null) {
				// An unsuccessful REST answer throws with the server message, so the host-cache
				// fallback is never reached. A null answer, a null converted value, or (with the
				// host cache on) an unreachable ISC server falls through.
				if (!result.getSuccess()) {
					throw new Exception(result.getMessage());
				}
				Object value = this.convertJson.convertValueWithoutException(result,
						resultTypeRef);
				if (null != value) {
					logger.debug("way2------接口调用数据库服务!!");
					// Only converted REST data is copied into the host cache, under the same key,
					// so a later way3 lookup can serve it.
					if (this.adapterManager.isEnableHostCache()) {
						this.hostCacheProxy
								.updateHostCache(new HostCacheHostKeyValue(key, value));
					}
					return (T) value;
				}
			}
		}

		// Reached when REST is off, threw while the host cache is on, answered null, or gave data
		// that did not convert.
		if (this.adapterManager.isEnableHostCache()) {
			result = this.hostCacheService.queryHostCache(key);
			if (result != null && result.getSuccess()) {
				Object value = this.convertJson.convertValueWithoutException(result,
						resultTypeRef);
				if (null != value) {
					logger.debug("通用接口：way3------调用本地应急文件!!!");
					return (T) value;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the raw RestServerResult of the REST service, or of the host cache when REST is off,
	 * without checking success or converting. The hot cache is never asked: its callers are
	 * writes (password change and reset). A null or failed answer does not move on to the next
	 * source, and resultTypeRef is not used.
	 */
	public Object process_customiz(String restUrl, String key, Object params,
			TypeReference<?> resultTypeRef) throws Exception {

		if (this.adapterManager.isEnableSendMsg()) {
			adapterManager.sendMsg(key);
		}
		if (this.adapterManager.isEnableRestService()) {
			HttpEntity entity = this.httpEntityBuilder.build(params,
					this.adapterManager.getAppid(), key);
			return this.sgccRestTemplate.postForObject(restUrl, entity,
					RestServerResult.class);
		}
		if (this.adapterManager.isEnableHostCache()) {
			return this.hostCacheService.queryHostCache(key);
		}
		return null;
	}
	/**
	 * Follows the same three-source order as process but returns each source's raw data without
	 * conversion. REST exceptions are not caught here, so the host cache is asked only when REST
	 * is off, answers null, or succeeds with null data.
	 */
	public Object processExternInterFace(String restUrl, String key, Object params) throws Exception{
		if (this.adapterManager.isEnableSendMsg()) {
			adapterManager.sendMsg(key);
		}
		RestServerResult result = null;
		if (this.adapterManager.isEnableHotCache()) {
			result = this.tcpObjectTemplate.send(key);
			if (result != null && result.getSuccess()) {
				Object value = result.getData();
				if (null != value) {
					logger.debug("通用接口：way1------接口调用Redis缓存!");
					return value;
				}
			}
		}
		if (this.adapterManager.isEnableRestService()) {
			HttpEntity entity = this.httpEntityBuilder.build(params,
					this.adapterManager.getAppid(), key);
			result = this.sgccRestTemplate.postForObject(restUrl, entity,
					RestServerResult.class);
			if (result != null) {
				if (!result.getSuccess()) {
					throw new Exception(result.getMessage());
				}
				Object value = result.getData();
				if (null != value) {
					logger.debug("通用接口：way2------接口调用数据库服务!!");
					if (this.adapterManager.isEnableHostCache()) {
						this.hostCacheProxy
								.updateHostCache(new HostCacheHostKeyValue(key, value));
					}
					return value;
				}
			}
		}
		if (this.adapterManager.isEnableHostCache()) {
			result = this.hostCacheService.queryHostCache(key);
			if (result != null && result.getSuccess()) {
				Object value = result.getData();
				if (null != value) {
					logger.debug("通用接口：way3------调用本地应急文件!!!");
					return value;
				}
			}
		}
		return null;
	}
}

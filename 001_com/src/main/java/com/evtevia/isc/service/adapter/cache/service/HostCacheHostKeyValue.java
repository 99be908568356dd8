/*
 * Pairs one cache key with its value for a host cache write; value is typed Object, so the caller
 * decides what is stored and how it becomes JSON text.
 */
package com.evtevia.isc.service.adapter.cache.service;

/**
 * 要写入主机缓存的一条数据: key缓存键, value缓存值(以JSON文本保存).
 */
public class HostCacheHostKeyValue {
	private String key;
	private Object value;

	public HostCacheHostKeyValue() {
	}
	public HostCacheHostKeyValue(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
}

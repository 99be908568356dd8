/*
 * Base for parameter objects that keeps arbitrary extra key/value pairs in an insertion-ordered
 * map. Jackson writes these pairs as top-level JSON properties and routes unrecognised incoming
 * properties into the same map.
 */
package com.evtevia.isc.core.orm.complex;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * 参数对象的扩展属性. 扩展值在JSON中作为与其它属性同级的属性出现.
 */
public class ExtProperty implements Serializable {
	private static final long serialVersionUID = 3718403472951807465L;
	private Map<String, Object> extProperties = new LinkedHashMap<String, Object>();

	@JsonAnyGetter
	public Map<String, Object> getExtProperties() {
		return extProperties;
	}
	public void setExtProperties(Map<String, Object> extProperties) {
		this.extProperties = extProperties;
	}
	@JsonAnySetter
	public void setExtValue(String key, Object value) {
		extProperties.put(key, value);
	}
	public Object getExtValue(String key) {
		return extProperties.get(key);
	}
}

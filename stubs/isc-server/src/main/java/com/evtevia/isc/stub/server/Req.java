/*
 * Stands in for the ISC identity and permission server (not rebuilt): the fields of one request body.
 */
package com.evtevia.isc.stub.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求体的字段(JSON对象). 取值先看顶层, 再看扩展属性对象extProperties(若扩展值未平铺).
 */
public class Req {
	private final String path;
	private final Map<String, Object> fields;

	public Req(String path, Map<String, Object> fields) {
		this.path = path;
		this.fields = fields;
	}

	/** 去掉上下文根后的路径, 如 /user/getUsers. */
	public String path() {
		return path;
	}

	public Map<String, Object> fields() {
		return fields;
	}

	@SuppressWarnings("unchecked")
	public Object raw(String name) {
		Object v = fields.get(name);
		if (v == null && fields.get("extProperties") instanceof Map) {
			v = ((Map<String, Object>) fields.get("extProperties")).get(name);
		}
		return v;
	}

	/** 字符串值(去空格); 不存在或空白时为null. */
	public String str(String name) {
		Object v = raw(name);
		if (v == null || v instanceof Map || v instanceof List) {
			return null;
		}
		String s = v.toString().trim();
		return s.length() == 0 ? null : s;
	}

	/** 可能被URL编码的文本(如用户姓名): 含%时解码. */
	public String text(String name) {
		String s = str(name);
		if (s != null && s.indexOf('%') >= 0) {
			try {
				s = URLDecoder.decode(s, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			} catch (IllegalArgumentException e) {
				// 不是编码文本, 原样使用
			}
		}
		return s;
	}

	/** 必填字段; 空时拒绝. */
	public String required(String name, String label) throws Refused {
		String s = str(name);
		if (s == null) {
			throw new Refused(label + "不能为空");
		}
		return s;
	}

	/** 字符串数组(单个字符串视作一个元素); 不存在时为空. */
	public List<String> strs(String name) {
		Object v = raw(name);
		List<String> out = new ArrayList<String>();
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				if (o != null && o.toString().trim().length() > 0) {
					out.add(o.toString().trim());
				}
			}
		} else if (str(name) != null) {
			out.add(str(name));
		}
		return out;
	}

	public int num(String name, int def) {
		String s = str(name);
		try {
			return s == null ? def : Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean bool(String name) {
		return "true".equalsIgnoreCase(str(name));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> map(String name) {
		Object v = raw(name);
		return v instanceof Map ? (Map<String, Object>) v : Collections.<String, Object>emptyMap();
	}
}

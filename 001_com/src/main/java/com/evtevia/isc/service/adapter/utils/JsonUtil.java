/*
 * Shares one ObjectMapper, configured once in the static block, for all toJson calls; after that
 * block the mapper is only read, which ObjectMapper permits across threads.
 */
package com.evtevia.isc.service.adapter.utils;

import com.evtevia.isc.service.adapter.common.LongSerializer;
import com.evtevia.isc.service.adapter.common.TimestampSerializer;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;

/**
 * 对象转JSON字符串(单行), 与 ConvertJson 使用同样的 Long/Timestamp 序列化.
 */
public class JsonUtil {

	private static final ObjectMapper mapper = new ObjectMapper();

	static {
		SimpleModule module = new SimpleModule("JsonUtil", new Version(1, 0, 0, null));
		module.addSerializer(new LongSerializer());
		module.addSerializer(new TimestampSerializer());
		// Once the module is registered, every Long is written as a string and every Timestamp as
		// formatted text in all of this mapper's output.
		mapper.registerModule(module);
	}

	public static String toJson(Object o) throws Exception {
		return mapper.writeValueAsString(o);
	}
}

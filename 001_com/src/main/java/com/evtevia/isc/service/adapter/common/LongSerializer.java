/*
 * Jackson 1.x serializer that, once registered on a mapper, writes every Long as a quoted decimal
 * string, e.g. 9007199254740993 becomes "9007199254740993".
 */
package com.evtevia.isc.service.adapter.common;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.ser.std.SerializerBase;

/**
 * 将Long写为JSON字符串, 以免长整数(如主键、毫秒时间)在转换中丢失精度.
 */
public class LongSerializer extends SerializerBase<Long> {

	public LongSerializer() {
		super(Long.class);
	}

	@Override
	public void serialize(Long value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		// value is taken as non-null; Jackson normally sends null values to its own null
		// serializer rather than here.
		jgen.writeString(value.toString());
	}
}

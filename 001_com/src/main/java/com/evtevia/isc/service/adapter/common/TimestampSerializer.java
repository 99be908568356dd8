/*
 * Jackson 1.x serializer that writes a java.sql.Timestamp as second-precision text in the JVM's
 * default time zone, so milliseconds and nanoseconds are dropped.
 */
package com.evtevia.isc.service.adapter.common;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.ser.std.SerializerBase;

/**
 * 将java.sql.Timestamp写为"yyyy-MM-dd HH:mm:ss"格式的字符串.
 */
public class TimestampSerializer extends SerializerBase<Timestamp> {

	public TimestampSerializer() {
		super(Timestamp.class);
	}

	@Override
	public void serialize(Timestamp value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		// A new SimpleDateFormat on each call, because SimpleDateFormat instances are not
		// thread-safe and one serializer may serve many threads.
		jgen.writeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value));
	}
}

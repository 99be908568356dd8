package com.evtevia.isc.service.adapter;

import java.util.Properties;

import com.evtevia.isc.service.adapter.property.ParameterValueExtractor;
import com.evtevia.isc.stub.server.IscServer;

/**
 * The tests' own parameter source, handed in as a library's caller would: the outer names a test sets,
 * else those of iscadapter.properties.
 */
public class TestParameterValueExtractor implements ParameterValueExtractor {

	public static final Properties VALUES = new Properties();

	@Override
	public String getParamValue(String key) {
		return VALUES.getProperty(key, IscAdapterUtil.getString(key));
	}

	/** Starts the ISC stand-in on a free port and points the adapter's next start at it. */
	public static IscServer startIscServer() throws Exception {
		IscServer server = IscServer.start(0);
		VALUES.setProperty("ISC_ADAPTER_URL", server.getUrl());
		RunningMode.setParameterValueExtractorClass(TestParameterValueExtractor.class.getName());
		return server;
	}
}

/*
 * Reports the adapter version. It prefers the package's manifest Implementation-Version, then
 * ISC_ADAPTER_VERSION from the adapter properties, then the built-in default.
 */
package com.evtevia.isc.service.adapter;

import org.apache.commons.lang.StringUtils;

/**
 * ISC AdapterVersion.
 */
public final class IscAdapterVersion {
	
	//维护ISC ADAPTER版本号.
	public static String iscVersion = "2.1.0";
	
	static {
		String version = IscAdapterUtil.getString("ISC_ADAPTER_VERSION");
		// A blank or missing property keeps the built-in default.
		if ( StringUtils.isNotBlank(version) ) {
			iscVersion = version;
		}
	}

	public static String getVersion() {
		Package pkg = IscAdapterVersion.class.getPackage();
		String version = pkg != null ? pkg.getImplementationVersion() : null;
		version = version == null ? iscVersion : version;
		return version;
	}
}

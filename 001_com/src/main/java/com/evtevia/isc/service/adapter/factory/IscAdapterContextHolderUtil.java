/*
 * Chooses once, at class load, which holder the whole component shares.
 */
package com.evtevia.isc.service.adapter.factory;

// 取 IscAdapterContextHolder
public abstract class IscAdapterContextHolderUtil {
	/**
	 * Chosen by RunningMode.isUapRuntime() when the class loads; every caller gets this same
	 * instance.
	 */
	private static IscAdapterContextHolder iscAdapterContextHolder = com.evtevia.isc.service.adapter.RunningMode.isUapRuntime() ? new UapIscAdapterContextHolder() : new DefaultIscAdapterContextHolder();
	
	public static IscAdapterContextHolder getIscAdapterContextHolder() {
		return iscAdapterContextHolder;
	}
	
	
}

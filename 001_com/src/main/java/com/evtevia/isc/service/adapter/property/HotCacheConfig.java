/*
 * Holds hot-cache settings as plain strings: the on/off switch and the host and port of the cache
 * service, with the *Key constants naming the properties behind them. ParameterCheckerSupport
 * requires host to be an IP and port a valid port only when the switch is "true" in any case.
 * Otherwise both may be left null.
 */
package com.evtevia.isc.service.adapter.property;

/**
 * <pre>
 * 缓存使用参数
 * </pre>
 *
 */
public class HotCacheConfig {
	public static final String hotServiceHostKey = "tcpClient.host";
	public static final String hotServicePortKey = "tcpClient.port";
	public static final String isOpenHotCacheKey = "adapterManager.enableHotCache";
	private String hotServiceHost;
	private String hotServicePort;
	/**
	 * Text flag; the boolean checker lets only "true", "false" (any case) or blank through.
	 */
	private String isOpenHotCache;

	public HotCacheConfig() {
		super();
	}

	public HotCacheConfig(String isOpenHotCache) {
		super();
		this.isOpenHotCache = isOpenHotCache;
	}

	public HotCacheConfig(String hotServiceHost, String hotServicePort,
			String isOpenHotCache) {
		super();
		this.hotServiceHost = hotServiceHost;
		this.hotServicePort = hotServicePort;
		this.isOpenHotCache = isOpenHotCache;
	}

	public String getHotServiceHost() {
		return hotServiceHost;
	}

	public void setHotServiceHost(String hotServiceHost) {
		this.hotServiceHost = hotServiceHost;
	}

	public String getHotServicePort() {
		return hotServicePort;
	}

	public void setHotServicePort(String hotServicePort) {
		this.hotServicePort = hotServicePort;
	}

	public String getIsOpenHotCache() {
		return isOpenHotCache;
	}

	public void setIsOpenHotCache(String isOpenHotCache) {
		this.isOpenHotCache = isOpenHotCache;
	}

	@Override
	public String toString() {
		return "HotCacheConfig [hotServiceHost=" + hotServiceHost
				+ ", hotServicePort=" + hotServicePort + ", isOpenHotCache="
				+ isOpenHotCache + "]";
	}


}

/*
 * Caches properties files by base name in a concurrent map. getMsg loads a file on first use and
 * reuses it afterwards, while newInstance always reloads and also makes that file the current
 * snapshot returned by getSnapProps.
 */
package com.evtevia.isc.service.adapter.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 读取类路径上的 &lt;name&gt;.properties (UTF-8); 文件不存在时为空属性.
 */
public class PropertyUtil {

	private static final Map<String, Properties> bundles = new ConcurrentHashMap<String, Properties>();

	/**
	 * volatile, so a snapshot set by newInstance is seen by other threads; until the first
	 * newInstance it is an empty Properties.
	 */
	private static volatile Properties snapProps = new Properties();

	/**
	 * (重新)加载指定的属性文件, 并作为 {@link #getSnapProps()} 的结果.
	 */
	public static void newInstance(String bundleBaseName) {
		Properties props = load(bundleBaseName);
		bundles.put(bundleBaseName, props);
		snapProps = props;
	}

	/**
	 * 最近一次 newInstance 加载的属性.
	 */
	public static Properties getSnapProps() {
		return snapProps;
	}

	/**
	 * 指定属性文件中 key 的值, 没有时为 null.
	 */
	public static String getMsg(String bundleBaseName, String key) {
		Properties props = bundles.get(bundleBaseName);
		if (props == null) {
			// A file that is missing is cached as an empty Properties, so later lookups do not
			// search the classpath again.
			props = load(bundleBaseName);
			bundles.put(bundleBaseName, props);
		}
		return props.getProperty(key);
	}

	private static Properties load(String bundleBaseName) {
		Properties props = new Properties();
		InputStream in = PropertyUtil.class.getClassLoader().getResourceAsStream(bundleBaseName + ".properties");
		if (in == null) {
			return props;
		}
		try {
			try {
				// Read as UTF-8 through a Reader, so non-Latin values load as written instead of
				// being read as ISO-8859-1.
				props.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Read errors become unchecked, so callers need no catch; a missing file is not
			// treated as an error.
			throw new IllegalStateException("读取配置文件失败：" + bundleBaseName + ".properties", e);
		}
		return props;
	}
}

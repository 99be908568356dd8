// Stand-in for the UAP host platform's configuration service (com.evtevia.uap.config.util.PlatformConfigUtil):
// the platform's settings are read from uap-platform.properties on the class path.
package com.evtevia.uap.config.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PlatformConfigUtil {

	/** The platform settings file, at the class path root. */
	private static final String CONFIG_FILE = "uap-platform.properties";

	/**
	 * @param key 配置项名
	 * @return 配置值; 文件或配置项不存在时为null
	 */
	public static String getString(String key) {
		return getProperties().getProperty(key);
	}

	/** Every platform setting; empty when the file is absent. */
	public static Properties getProperties() {
		Properties props = new Properties();
		InputStream in = PlatformConfigUtil.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		if (in == null) {
			return props;
		}
		try {
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
		}
		return props;
	}
}

/*
 * Lazily created singleton that loads appframe_soa.properties and exposes SSOURL, SSOKEY and
 * SHOWTITLE. The constructor calls reloadCfg, which finds the file through getCfgFileStream. That
 * method tries the context class loader first, then this class, and then repeats both under a
 * "cfg/" prefix. Loading also pushes SSOKEY into RSAManager as the shared private key, so
 * reloadCfg must run before anything decrypts with it.
 */
package cn.com.evtevia.sso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * @description sso单点登录设置
 */
public final class UserAuthConfig {
	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile UserAuthConfig config;

	private String ssoUrl = "";
	private String ssoKey = "";
	private Properties prop = null;

	/**
	 * 获取SSO服务器地址
	 * 
	 * @return 返回[ssoUrl]
	 */
	public String getSsoUrl() {
		return ssoUrl;
	}

	public Properties getProp() {
		return prop;
	}

	/**
	 * Looks under "cfg/" only and returns a URL path, or null when neither loader finds the file.
	 */
	public String getHasFilePath(String cfgFileName) {
		URL fileUrl;
		String filePath = null;
		fileUrl = Thread.currentThread().getContextClassLoader()
				.getResource(new StringBuffer("cfg/").append(cfgFileName).toString());
		if (fileUrl != null) {
			filePath = fileUrl.getPath();
			System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ContextClassLoader找到:")
					.append(filePath).toString());
		} else {
			System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ContextClassLoader没有找到")
					.toString());
			fileUrl = this.getClass().getResource(new StringBuffer("cfg/").append(cfgFileName).toString());
			if (fileUrl != null) {
				filePath = fileUrl.getPath();
				System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ClassPath找到:")
						.append(filePath).toString());
			} else {
				System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ClassPath没有找到")
						.toString());
			}
		}
		return filePath;
	}

	/**
	 * Tries the bare name first and falls back to "cfg/" plus the name. It returns null if all
	 * four lookups fail.
	 */
	public InputStream getCfgFileStream(String cfgFileName) {
		System.out.println(new StringBuffer("开始载入").append(cfgFileName).toString());
		InputStream in = getCfgFileStreamAllPath(cfgFileName);
		if (in == null) {
			in = getCfgFileStreamAllPath(new StringBuffer("cfg/").append(cfgFileName).toString());
		}
		System.out.println(new StringBuffer("结束载入").append(cfgFileName).toString());
		return in;
	}
	
	public InputStream getCfgFileStreamAllPath(String cfgFileName) {
		InputStream in = null;
		URL fileUrl;
		fileUrl = Thread.currentThread().getContextClassLoader().getResource(cfgFileName);
		if (fileUrl != null) {
			in = Thread.currentThread().getContextClassLoader().getResourceAsStream(cfgFileName);	
			System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ContextClassLoader找到:")
					.append(fileUrl.getPath()).toString());
		} else {
			System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ContextClassLoader没有找到")
					.toString());
			// Class.getResource resolves a name without a leading slash against this class's
			// package, unlike the context loader.
			fileUrl = this.getClass().getResource(cfgFileName);
			if (fileUrl != null) {
				in = this.getClass().getResourceAsStream(cfgFileName);	
				System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ClassPath找到:")
						.append(fileUrl.getPath()).toString());
			} else {
				System.out.println(new StringBuffer(String.valueOf(cfgFileName)).append("在ClassPath没有找到")
						.toString());
			}
		}
		return in;
	}

	/**
	 * Turns a missing file into a RuntimeException, so reloadCfg never loads from null.
	 */
	public InputStream getConfigFileStream() {
		InputStream in = getCfgFileStream("appframe_soa.properties");
		if (in == null) {
			throw new RuntimeException("appframe_soa.properties配置文件找不到！");
		}
		return in;
	}
	
	/**
	 * 获取SHOWTITLE配置，默认为N
	 * 
	 * @return 返回[showTitle]
	 */
	public String getShowTitle() {
		// prop is set at the start of each reloadCfg, so it is non-null after construction.
		return prop.getProperty("SHOWTITLE", "N");
	}

	// 只读取配置文件--appframe_soa.properties
	public void reloadCfg() {
		// A fresh Properties on every reload means keys removed from the file disappear. If load
		// fails, prop stays empty while ssoUrl and ssoKey keep their previous values.
		prop=new Properties();
		InputStream in = null;
		try {
			in = getConfigFileStream();
			try {
				prop.load(in);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			ssoUrl = prop.getProperty("SSOURL", "");
			ssoKey = prop.getProperty("SSOKEY", "");
			// Missing SSOKEY sets the shared RSA private key to "".
			RSAManager.setClientPrivateKeyStr(ssoKey);
		} finally {
			// The stream is closed even when loading throws; close errors are only printed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private UserAuthConfig() {
		reloadCfg();
	}

	/**
	 * Only the first caller builds and loads the instance; later calls skip the lock once config
	 * is set.
	 */
	public static UserAuthConfig getInstance() {
		if (config == null) {
			synchronized (UserAuthConfig.class) {
				if (config == null) {
					config = new UserAuthConfig();
				}
			}
		}
		return config;
	}

	/**
	 * 获取SSOKEY
	 * 
	 * @return 返回[ssoKey]
	 */
	public String getSsoKey() {
		return ssoKey;
	}
}

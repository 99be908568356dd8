/*
 * Static checks for configuration values: format tests for HTTP, JMS, IPv4 and port strings, and a
 * live reachability probe for an HTTP address. The boolean methods return false on bad input,
 * while openURL and regExJmsUrl report failure by throwing.
 */
package com.evtevia.isc.service.adapter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 配置参数校验工具
 */
public class CheckUtil {

	/**
	 * Milliseconds, applied to both the connect and the read limit, so one probe can wait up to
	 * about ten seconds in total.
	 */
	private static final int timeout = 5000;

	/**
	 * http/https 服务地址格式校验, null 为 false.
	 */
	public static boolean regExCentralLoginUrl(String url) {
		return url != null && url.trim().matches("(?i)https?://[^\\s/:?#]+(:\\d{1,5})?(/\\S*)?");
	}

	/**
	 * 连接服务地址, 无法连接时抛出 IOException; 任何 HTTP 应答都算可达.
	 */
	public static void openURL(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		try {
			// Reading the status code is what sends the request and waits for a reply; a null url
			// fails earlier, at trim, with a NullPointerException before any connection opens.
			conn.getResponseCode();
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * JMS 地址格式校验 (tcp://host:port[,tcp://host:port] 或 failover:(...)), 不合法时抛出 IllegalArgumentException.
	 */
	public static void regExJmsUrl(String url, String name) throws IllegalArgumentException {
		if (!ActivemqURLBuilder.isJmsURI(url)) {
			throw new IllegalArgumentException(name + " JMS服务地址格式校验失败：" + url + "，请检查");
		}
	}

	/**
	 * IPv4 地址校验, null 为 false.
	 */
	public static boolean isIP(String ip) {
		return ip != null && ip.trim().matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}

	/**
	 * 端口校验 (1..65535), null 或非数字为 false.
	 */
	public static boolean isPort(String port) {
		if (port == null || !port.trim().matches("\\d{1,5}")) {
			return false;
		}
		int p = Integer.parseInt(port.trim());
		// Example: "08080" matches five digits and parses to 8080, so it passes; "0" parses to 0
		// and fails the range.
		return p >= 1 && p <= 65535;
	}
}

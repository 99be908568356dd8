package com.evtevia.isc.service.adapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * ISC_ADAPTER工具类.
 */
public final class IscAdapterUtil {

	/**资源文件*/
	private static Properties iscApdaterProperties = new Properties();
	
	/**
	 * Loads iscadapter.properties once, through this class's own class loader, when the class is
	 * first used.
	 */
	private static DefaultResourceLoader resourceLoader = new DefaultResourceLoader();
	
	////////////////////  资源文件路径 ///////////////////////////
	private static String iscApdaterPath = "iscadapter.properties";


	//类加载时加载配置文件.
	static{
		// 设置类加载器
		resourceLoader.setClassLoader(IscAdapterUtil.class.getClassLoader());
		loadProps(iscApdaterProperties, resourceLoader.getResource(iscApdaterPath));
	}


	/**
	 * 获取系统属性.
	 *
	 * @param key the key
	 * @return String
	 */
	public static String getString(final String key) {
		// Returns null for an unknown key, and for every key if the file could not be read.
		return iscApdaterProperties.getProperty(key);
	}

	/**
	 * 获取系统属性.
	 *
	 * @param key the key
	 * @param defaultValue the default value
	 * @return String
	 */
	public static String getString(final String key, final String defaultValue) {
		return iscApdaterProperties.getProperty(key, defaultValue);
	}
	/**
	 * 将资源内容加载到属性集中, 读取失败时只打印异常.
	 * @param props 目标属性集
	 * @param resource 资源
	 */
	public static void loadProps(final Properties props, Resource resource) {
		InputStream inStream = null;
		try {
			inStream = resource.getInputStream();
			
			props.load(inStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Null when getInputStream itself failed; a failure on close is ignored.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e1) {
				}
			}
		}
	}

}

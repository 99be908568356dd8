/*
 * Decides once, at class load, whether the host platform's classes are on the classpath, and uses
 * that flag to pick the default parameter-value extractor class. The chosen class is kept in a
 * public static field. setParameterValueExtractorClass fills the field only while it is still
 * null, and getParameterValueExtractorClass fills it with the default on first read. Whichever of
 * the two runs first therefore fixes the choice.
 */
package com.evtevia.isc.service.adapter;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.property.DefaultParameterValueExtractor;
import com.evtevia.isc.service.adapter.property.ParameterValueExtractor;
import com.evtevia.isc.service.adapter.property.UAPParameterValueExtractor;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 运行环境是UAP平台还是普通环境.
 */
public final class RunningMode {
	
	/**标识组件运行的外部环境是否是UAP平台. 默认false.*/
	private static boolean uapRuntime = false;
	
	/**安全组件使用的参数值提取器类,未设置时使用内置的参数值提取器.*/
	public static Class<ParameterValueExtractor> parameterValueExtractor = null;
	
	//初始化内部参数.
	static {
		//通过判断UAP平台提供的类是否存在，来确定当前的运行模式.
		try {
			// Only whether the class can be loaded is tested; the loaded class itself is not used.
			Class.forName("com.evtevia.uap.config.util.PlatformConfigUtil");
			//如果存在上面的类.
			setUapRuntime(true);
		} catch (ClassNotFoundException e) {
			setUapRuntime(false);
		}
	}

	//log.
	private static Log log = LogFactory.getLog(RunningMode.class);

	public static boolean isUapRuntime() {
		return uapRuntime;
	}

	public static void setUapRuntime(boolean uapRuntime) {
		RunningMode.uapRuntime = uapRuntime;
	}

	
	/**
	 * 获取提供的参的值检测器类.
	 * 
	 * @return the ParameterValueExtractor
	 */
	public static Class<ParameterValueExtractor> getParameterValueExtractorClass() {
		if ( parameterValueExtractor == null ) {
			parameterValueExtractor = getDefaultParameterValueExtractor();
		}

		if (log.isDebugEnabled()) {
			log.debug("权限组件使用的参数感知器是:" + parameterValueExtractor.getName());
		}

		return parameterValueExtractor;
	}


	/**
	 * 设置提供的参数检测器. 注意事项:自定义的值检测器必须要实现接口{com.evtevia.isc.service.adapter.property.ParameterValueExtractor}
	 * @param className 参数检测器的全限定类名
	 */
	public static void setParameterValueExtractorClass(String className) {
		// A blank name falls back to the default the getter would pick. A non-blank name is
		// trimmed and loaded, and the class must implement ParameterValueExtractor. Otherwise an
		// ISCServiceAgentException is thrown and the field stays unchanged.
		Class clazz = null;
		if ( StringUtils.isBlank(className) ) {
			clazz = getDefaultParameterValueExtractor();
		} 
		else {
			try {
				clazz = Class.forName(className.trim());
				
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
				
				//throw原始异常消息. 
				throw new ISCServiceAgentException(e.getMessage());
			}
		
			//确保自定义的类实现接口com.evtevia.isc.service.adapter.property.ParameterValueExtractor.
			if ( !ParameterValueExtractor.class.isAssignableFrom(clazz) ) {
				throw new ISCServiceAgentException("提供的类全限定类名没有实现接口{"
						+ ParameterValueExtractor.class.getName()
						+ "}");
			}
		}
		
		//同步控制.
		synchronized(RunningMode.class) {
			// Once a class is set, later calls are ignored, for example after the getter has
			// already installed the default.
			if (parameterValueExtractor == null) {
				parameterValueExtractor = clazz;
			}
		}
	}


	/**
	 * 获取内置的参数值检测器.
	 * @return ParameterValueExtractor
	 */
	private static Class<ParameterValueExtractor> getDefaultParameterValueExtractor() {
		//默认获取者.
		Class clazz = null;
		
		// Reads the flag set by the static block, or its later value if setUapRuntime has changed
		// it.
		if (RunningMode.isUapRuntime()) {
			clazz = UAPParameterValueExtractor.class;
		} 
		else {
			clazz = DefaultParameterValueExtractor.class;
		}
		
		return clazz;
	}

}

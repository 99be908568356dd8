/*
 * Turns a classpath mapping of internal keys to parameter names into one filled IscConfig. Each
 * value is read through the subclass's getParamValueInternal, trimmed, and optionally validated by
 * a ParameterChecker. afterPropertiesSet fixes the order: the mapping is loaded first, then a
 * checker is ensured, then initIscConfig reads every section into the single shared IscConfig. A
 * blank REST URL is treated as develop mode, and initIscConfig switches checking off before its
 * first checked lookup, so later lookups raise no validation errors. The getters at the end only
 * forward to that IscConfig, so they reflect whatever initIscConfig last stored.
 */
package com.evtevia.isc.service.adapter.property;

import com.evtevia.isc.service.adapter.IscAdapterUtil;

import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.DefaultResourceLoader;

/**
 * The Class AbstractIscConfigHolder.
 */
public abstract class AbstractIscConfigHolder implements IscConfigHolder {
	
	/** 默认的映射类路径. */
	public static final String defaultParamUapIscFile = "classpath:com/evtevia/isc/service/adapter/property/param-uap-isc.properties";
	
	/** 配置对象. */
	private IscConfig config = new IscConfig();
	
	/** 配置参数验证器. */
	private ParameterChecker parameterChecker;
	
	/** 参数映射属性. */
	private Properties props = new Properties();
	
	/** 资源加载器. */
	private DefaultResourceLoader loader = new DefaultResourceLoader();
	
	/** 参数校验标识，默认校验. */
	private boolean checkout = true;
	
	/** 是否清除左右空格. */
	private boolean trimWhitespace = true;
	
	/** 参数校验不通过，是否抛出异常. */
	private boolean throwException = true;

	/** 日志. */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 构造函数，初始化类加载器
	 */
	public AbstractIscConfigHolder() {
		super();
		// Ties classpath: lookups to the loader that loaded IscConfigHolder, so the default
		// mapping file resolves from that loader rather than the caller's.
		this.loader.setClassLoader(IscConfigHolder.class.getClassLoader());
	}

	/* (non-Javadoc)
	 * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		// Order matters: lookups need the mapping in props, and initIscConfig's checks need
		// parameterChecker non-null, so it must come last.
		this.initParamsKeyMap();
		this.initConfigHolder();
		this.initIscConfig();
	}

	/**
	 * 初始化配置持有器.
	 *
	 * @throws Exception
	 */
	protected void initConfigHolder() throws Exception {
		// Only a missing checker is replaced; an injected one is used as given and is not
		// initialised here.
		if (this.parameterChecker == null) {
			this.parameterChecker = new ParameterCheckerSupport();
			this.parameterChecker.afterPropertiesSet();
		}
	}

	/**
	 * 加载默认参数映射资源文件.
	 */
	protected void initParamsKeyMap() {
		// After this props maps internal keys to outer parameter names; later entries from the
		// file replace earlier ones with the same key.
		IscAdapterUtil.loadProps(this.props, this.loader.getResource(defaultParamUapIscFile));
	}

	/**
	 * 初始化权限组件配置信息.
	 */
	protected void initIscConfig() {
		//是否开发模式
		if (isCheckout())
			setCheckout(!isDevelopMode());
		// 应用注册标识
		getIscUapConfig().setSystemId(this.getParamValue("adapterManager.appid"));
		// 权限组件REST服务URL地址
		getIscUapConfig().setRestURL(this.getParamValue("sgccRestTemplate.restUrl"));
		// 初始本地缓存配置
		getIscUapConfig().setHostCacheConfig(initHostCacheConfig());
		// 远程REDIS缓存配置
		getIscUapConfig().setHotCacheConfig(initHotCacheConfig());
		// 审计日志配置
		getIscUapConfig().setAuditLogConfig(initAuditLogConfig());
		// 前置表同步配置
		getIscUapConfig().setDataSyncConfig(initDataSyncConfig());
		
		// toString of the assembled config is logged only at info level, once per initialisation.
		if (log.isInfoEnabled()) {log.info("自定义权限组件配置参数：" + getIscUapConfig());}
	}
	

	/**
	 * 是否处于开发模式. 通过检验REST服务地址是否为空判断，为空时处于开发模式.
	 * 
	 * @return true, if is develop mode
	 */
	protected boolean isDevelopMode() {
		// Read without checking, because this call is what decides whether checking stays on. An
		// unmapped key returns the key text itself, which is not blank, so develop mode is then
		// never entered.
		String rest = getParamValue("sgccRestTemplate.restUrl", false);
		// Null, empty and whitespace-only values all count as blank, so a URL of "   " also
		// selects develop mode.
		boolean flag =  StringUtils.isBlank(rest);
		if (flag && log.isInfoEnabled()) log.info("权限组件工作在开发模式，配置参数不做任何校验");
		return flag;
	}

	public boolean isCheckout() {
		return this.checkout;
	}

	public void setCheckout(boolean checkout) {
		this.checkout = checkout;
	}

	public boolean isTrimWhitespace() {
		return this.trimWhitespace;
	}

	public void setTrimWhitespace(boolean trimWhitespace) {
		this.trimWhitespace = trimWhitespace;
	}

	public boolean isThrowException() {
		return this.throwException;
	}

	public void setThrowException(boolean throwException) {
		this.throwException = throwException;
	}

	public ParameterChecker getParameterChecker() {
		return this.parameterChecker;
	}

	public void setParameterChecker(ParameterChecker parameterChecker) {
		this.parameterChecker = parameterChecker;
	}

	/**
	 * 校验配置信息参数，检验类，由配置持有器持有.
	 *
	 * @param internalKey 映射配置KEY值
	 * @param key 检验配置KEY值
	 * @param value 配置值
	 * @throws IllegalArgumentException 参数校验出错异常
	 */
	protected void checkout(String internalKey, String key,	Object value) throws IllegalArgumentException {
		// With checking off, no validation runs at all and only a debug line records the skipped
		// key.
		if (isCheckout()) {
			try {
				// Only the internal key reaches the checker; the mapped key is used solely for the
				// debug message.
				this.parameterChecker.checkout(internalKey, value);
			} catch (IllegalArgumentException e) {
				// The stack trace is printed on every failure; with throwException false the
				// failure is swallowed and the caller keeps the bad value.
				e.printStackTrace();
				if (isThrowException()) throw e;
			}
		} else {
		    // Config-object checks pass a null key, so the class name given as internal key is
		    // logged instead.
		    if (log.isDebugEnabled()) log.debug("参数"+ (key == null ? internalKey : key) +"没有进过校验！");
		}
	}

	/**
	 * 获取映射配置参数名称.
	 *
	 * @param internalKey 配置KEY
	 * @return the param name of isc
	 */
	protected String getParamNameOfIsc(String internalKey) {
	    // Null means the internal key has no mapping; getParamValue relies on that to pass
	    // unmapped keys through.
	    return props.getProperty(internalKey);
	}

	/**
	 * 根据映射配置参数名称查找内部配置KEY值.
	 *
	 * @param outerKey 映射配置参数名称
	 * @return 内部配置KEY值，未找到时为null
	 */
	public String getParamInternalKey(String outerKey) {
		// Linear scan over every mapping; if two internal keys map to the same outer name,
		// whichever the Properties enumeration yields first is returned.
		Enumeration<Object> enums = this.props.keys();
		while(enums.hasMoreElements()) {
			String key = (String) enums.nextElement();
			if (this.props.get(key).equals(outerKey)) return key;
		}
		return null;
	}

	/**
	 * 获取配置参数值，未映射的KEY原样返回.
	 *
	 * @param internalKey 内部配置KEY值
	 * @param ckeck 是否校验
	 * @return the param value
	 */
	public String getParamValue(String internalKey, boolean ckeck){
		// Example: with "adapterManager.appid" mapped to some outer name whose raw value is "
		// APP1 ", the result is "APP1", checked when ckeck is true. An unmapped "foo" returns
		// "foo" with no lookup and no check.
		String key = getParamNameOfIsc(internalKey);
		if (key == null) return internalKey;
		String value = getParamValueInternal(internalKey, key);
		// Blank values are not trimmed, so "   " comes back as is; a null value is still passed to
		// checkout.
		if (StringUtils.isNotBlank(value) && isTrimWhitespace()) value = value.trim();
		if (ckeck) this.checkout(internalKey, key, value);
		return value;
	}

	/**
	 * 获取内部配置参数值.
	 *
	 * @param internalKey 内部配置KEY值
	 * @param key 映射配置KEY值
	 * @return the param value internal
	 */
	protected abstract String getParamValueInternal(String internalKey, String key);

	public String getParamValue(String internalKey){
		// The one-argument form always validates, subject to the checkout flag.
		return this.getParamValue(internalKey, true);
	}

	/**
	 * 初始化缓存配置对象.
	 *
	 * @return the cache wrapper config
	 */
	private HostCacheConfig initHostCacheConfig() {
		// Both fields are read without per-value checks; the whole object is validated once, with
		// its class name as the internal key.
		HostCacheConfig config = new HostCacheConfig();
		//是否开启缓存
		config.setHostCacheEnable(getParamValue("adapterManager.enableHostCache", false));
		//缓存文件路径
		config.setDatafilePath(getParamValue("adapterManager.hostCacheDatafilePath", false));
		// 校验缓存配置信息
		this.checkout(HostCacheConfig.class.getName(), null, config);
		return config;
	}

	/**
	 * 初始化审计日志配置对象.
	 *
	 * @return the audit log config
	 */
	private AuditLogConfig initAuditLogConfig() {
		AuditLogConfig auditLogConfig = new AuditLogConfig();
		// The only lookup in these builders that validates a single value rather than a whole
		// object.
		auditLogConfig.setLogJmsURL(getParamValue(AuditLogConfig.logJmsURLKey));		
		return auditLogConfig;
	}

	/**
	 * 初始化远程缓存配置对象.
	 *
	 * @return the jedis cache config
	 */
	private HotCacheConfig initHotCacheConfig() {
		// Flag, host and port are read unchecked and kept as strings; the filled object is then
		// validated as a unit under HotCacheConfig's class name.
		HotCacheConfig hotCacheConfig = new HotCacheConfig();
		
		// 是否开启缓存
		hotCacheConfig.setIsOpenHotCache(getParamValue("adapterManager.enableHotCache", false));
		// 远程缓存服务主机
		hotCacheConfig.setHotServiceHost(getParamValue("tcpClient.host",false));
		// 远程缓存服务端口
		hotCacheConfig.setHotServicePort(getParamValue("tcpClient.port",false));
		// 校验远程缓存配置信息
		
		this.checkout(HotCacheConfig.class.getName(), null, hotCacheConfig);
		return hotCacheConfig;
	}

	/**
	 * 初始化数据同步配置对象.
	 *
	 * @return the data sync config
	 */
	private DataSyncConfig initDataSyncConfig(){
		DataSyncConfig dataSyncConfig = new DataSyncConfig();
		
		// Validation and the warning only apply when the JMS URL is non-empty; otherwise the
		// object is returned with its unchecked values.
		dataSyncConfig.setDataSyncJmsURL(getParamValue("dataTransManager.jmsUri",false));
		String validateId=getParamValue("ISC_DATASYNC_DATASOURCE",false);
		
		if(dataSyncConfig.getDataSyncJmsURL()!=null&&!"".equals(dataSyncConfig.getDataSyncJmsURL())){
			
			// Only an exact empty string warns; a null value, or the key text returned for an
			// unmapped key, does not.
			if("".equals(validateId)){
				log.warn("前置表同步开启了ISC_JMS_CACHE_URL但未开启前置表同步数据库配置，同步功能可能会启动失败！");
			}
			
			// 校验数据同步配置信息
			this.checkout(DataSyncConfig.class.getName(), null, dataSyncConfig);
		}
		
		return dataSyncConfig;
	}

	

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getIscUapConfig()
	 */
	@Override
	public  IscConfig getIscUapConfig(){
		// Always the same instance, created with the holder and filled in place by initIscConfig,
		// so callers share one object.
		return config;
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getSystemId()
	 */
	@Override
	public String getSystemId() {
		return getIscUapConfig().getSystemId();
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getRestURL()
	 */
	@Override
	public String getRestURL() {
		return getIscUapConfig().getRestURL();
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getHostCacheConfig()
	 */
	@Override
	public HostCacheConfig getHostCacheConfig() {
		return getIscUapConfig().getHostCacheConfig();
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getAuditLogConfig()
	 */
	@Override
	public AuditLogConfig getAuditLogConfig() {
		return getIscUapConfig().getAuditLogConfig();
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getHotCacheConfig()
	 */
	@Override
	public HotCacheConfig getHotCacheConfig() {
		return getIscUapConfig().getHotCacheConfig();
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.IscConfigHolder#getDataSyncConfig()
	 */
	@Override
	public DataSyncConfig getDataSyncConfig() {
		return getIscUapConfig().getDataSyncConfig();
	}
}

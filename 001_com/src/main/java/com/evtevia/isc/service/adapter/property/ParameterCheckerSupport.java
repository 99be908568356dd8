/*
 * Dispatches validation by key to a registry of inner checkers built in afterPropertiesSet. Simple
 * values are keyed by property name: system id, REST URL and logJmsURL. Whole config objects are
 * keyed by class name, so a HostCacheConfig must be passed with HostCacheConfig's class name, and
 * likewise for HotCacheConfig and DataSyncConfig. A key with no checker is accepted, with only a
 * debug log. afterPropertiesSet must run before doCheckout, since the map is empty until then.
 */
package com.evtevia.isc.service.adapter.property;

import com.evtevia.isc.service.adapter.CheckUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 参数校验支持类，根据不同参数KEY值进行参数校验处理。
 *
 */
public class ParameterCheckerSupport extends AbstractParameterChecker{
	
	private Map<String, ParameterChecker> map = new HashMap<String, ParameterChecker>();
	
	public ParameterCheckerSupport() {
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		//初始化业务系统ID与rest服务地址参数
		map.put(IscConfig.systemIdKey, new AppIdParameterChecker());
		map.put(IscConfig.restURLKey, new RestURLParameterChecker());
		//初始化jms日志接口参数
		map.put("logJmsURL", new LogJmsURLParameterChecker());
		//初始化缓存配置
		map.put(HostCacheConfig.class.getName(), new HostCacheParameterChecker());
		//初始化热点缓存服务网络配置
		map.put(HotCacheConfig.class.getName(), new RedisCacheParameterChecker());
		//初始化数据同步参数
		map.put(DataSyncConfig.class.getName(), new DataSyncParameterChecker());
		//初始化校验器
		for (Map.Entry<String, ParameterChecker> entry : map.entrySet()) {
			// Each inner checker gets its own initialisation; the two cache checkers also
			// initialise their nested boolean checker this way.
			entry.getValue().afterPropertiesSet();
		}
	}

	@Override
	public void doCheckout(String internalKey, Object value) throws IllegalArgumentException {
		ParameterChecker checker = getParameterChecker(internalKey);
		if(checker != null){
			checker.checkout(internalKey, value);
		}
	}
	
	private ParameterChecker getParameterChecker(String internalKey){
		ParameterChecker checker = map.get(internalKey);
		if(checker == null && logger.isDebugEnabled()){
			logger.debug("参数KEY值：" + internalKey + "没有配置对应的参数校验器");
		}
		return checker;
	}
	
	private class AppIdParameterChecker extends AbstractParameterChecker{

		@Override
		public void doCheckout(String internalKey, Object value) throws IllegalArgumentException {
			// A null value also counts as blank and is rejected.
			if(StringUtils.isBlank((String)value)){
				throw new IllegalArgumentException("权限组件配置错误，" + internalKey + ": 业务系统ID为空！");
			}
		}
		
	}
	
	private class RestURLParameterChecker extends AbstractParameterChecker{

		@Override
		public void doCheckout(String internalKey, Object value) throws IllegalArgumentException {
			String temp = (String) value;
			// Format is checked first, so a malformed URL fails without any network call; only a
			// well-formed one is then opened.
			boolean flag = CheckUtil.regExCentralLoginUrl(temp);
            if(!flag){
                throw new IllegalArgumentException("URL地址格式校验失败：" + value + "，请检查");
            }
            try {
                // Reaching the server is part of validation: an IOException from opening the URL
                // becomes IllegalArgumentException, so this check passes only while the REST
                // service is reachable.
                CheckUtil.openURL(temp);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("接口rest服务地址：" + value + "，服务端连接检查失败，请检查网络状态和接口服务端状态。");
            }
		}
		
	}
	
	private class LogJmsURLParameterChecker extends AbstractParameterChecker{

		@Override
		public void doCheckout(String internalKey, Object value)
				throws IllegalArgumentException {
			// A blank log JMS URL means none is configured and is accepted without a format check.
			if(StringUtils.isNotBlank((String)value)){
				CheckUtil.regExJmsUrl((String)value, "log");
			}
		}
		
	}
	
	private class BooleanParameterChecker extends AbstractParameterChecker{

		@Override
		public void doCheckout(String internalKey, Object value)
				throws IllegalArgumentException {
			if(StringUtils.isNotBlank((String)value)){
				String temp = (String)value;
				// "True" and "FALSE" pass, while "yes" or "1" throw; a blank value passes as not
				// set.
				if(!temp.equalsIgnoreCase("false") && !temp.equalsIgnoreCase("true")){
					throw new IllegalArgumentException("参数："+internalKey+"设置有误，参考：TRUE和FALSE");
				}
			}
		}
		
	}
	
	private class RedisCacheParameterChecker extends AbstractParameterChecker{
		/**
		 * Each cache checker owns a separate boolean checker, initialised in its
		 * afterPropertiesSet before the parent's.
		 */
		ParameterChecker booleanParameterChecker = new BooleanParameterChecker();
		@Override
		public void afterPropertiesSet() throws Exception {
			booleanParameterChecker.afterPropertiesSet();
			super.afterPropertiesSet();
		}

		@Override
		public void doCheckout(String internalKey, Object value)
				throws IllegalArgumentException {
			// Anything other than a HotCacheConfig, including null, is skipped rather than
			// rejected.
			if(!(value instanceof HotCacheConfig)){
				return;
			}
			HotCacheConfig cacheConfig = (HotCacheConfig) value;
			booleanParameterChecker.checkout(HotCacheConfig.isOpenHotCacheKey, cacheConfig.getIsOpenHotCache());
			
			String host = cacheConfig.getHotServiceHost();
			String port = cacheConfig.getHotServicePort();
			// Host and port are checked only when the switch is "true" ignoring case; with "false"
			// or blank, any host and port are accepted.
			if(StringUtils.isNotBlank(cacheConfig.getIsOpenHotCache()) && cacheConfig.getIsOpenHotCache().equalsIgnoreCase("true")){
				if(!CheckUtil.isIP(host)){
					throw new IllegalArgumentException("缓存HOST地址IP配置错误，请检查。"+host);
				}
				if(!CheckUtil.isPort(port)){
					throw new IllegalArgumentException("缓存PORT端口配置错误，请检查。"+port);
				}
			}
		}
		
	}
	
	private class DataSyncParameterChecker extends AbstractParameterChecker{
		@Override
		public void doCheckout(String internalKey, Object value)
				throws IllegalArgumentException {
			// Anything other than a DataSyncConfig, including null, is skipped; a blank sync JMS
			// URL is also left unchecked.
			if(!(value instanceof DataSyncConfig)){
				return;
			}
			DataSyncConfig syncConfig = (DataSyncConfig) value;
			String jmsURL = syncConfig.getDataSyncJmsURL();
			if(StringUtils.isNotBlank(jmsURL)){
				CheckUtil.regExJmsUrl(jmsURL, "log");
			}
		}
		
	}
	
	private class HostCacheParameterChecker extends AbstractParameterChecker{
		ParameterChecker booleanParameterChecker = new BooleanParameterChecker();
		@Override
		public void afterPropertiesSet() throws Exception {
			booleanParameterChecker.afterPropertiesSet();
			super.afterPropertiesSet();
		}
		@Override
		protected void doCheckout(String internalKey, Object value)
				throws IllegalArgumentException {
			// Casts without an instanceof test, so value must be a HostCacheConfig; only its
			// enable flag is checked, not the data-file path.
			HostCacheConfig cacheConfig = (HostCacheConfig) value;
			booleanParameterChecker.checkout(HostCacheConfig.hostCacheEnableKey, cacheConfig.getHostCacheEnable());
		}
	}

}

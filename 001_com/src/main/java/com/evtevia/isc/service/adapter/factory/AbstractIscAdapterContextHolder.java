/*
 * Builds a single Spring application context for the component on first initialization and hands
 * out its beans by name. afterPropertiesSet creates the context under a lock through the subclass
 * hook createApplicationContextInternal, records whether startup succeeded or failed, and
 * registers this holder with AdapterFactory. Each getService call goes through getContext, which
 * throws a status-specific ISCServiceAgentException when no context exists. destroy disposes the
 * context and then runs the doDestroy hook, so subclasses can close what they opened.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.service.adapter.IscAdapterVersion;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractRefreshableConfigApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public abstract class AbstractIscAdapterContextHolder implements IscAdapterContextHolder {
	/**
	 * Used by getConfigLocations whenever no locations, or an empty array, have been set.
	 */
	public static final String defaultConfigLocation = "classpath:/OSGI-INF/spring/sguap_isc_config.xml";
	public static final Integer startupNoneFlag = 0; // 没初始化
	public static final Integer startupSuccessFlag = 1; // 初始化成功
	public static final Integer startupFailFlag = 2; // 初始化失败
	
	/**
	 * Meets the rule in checkContextClass, because ClassPathXmlApplicationContext extends
	 * AbstractRefreshableConfigApplicationContext.
	 */
	public static final Class<?> defaultApplicationContextClass = ClassPathXmlApplicationContext.class;
	
	/**
	 * Prefix for context ids; subclasses append a suffix such as "-BASE" or "PARENT".
	 */
	public static final String applicationContextIdProfix = IscAdapterContextHolder.class.getName();
	
	protected Log log = LogFactory.getLog(getClass());
	
	private ApplicationContext applicationContext;
	private String[] configLocations;
	private Class<?> applicationContextClass;
	/**
	 * Lock held for the whole creation, so concurrent afterPropertiesSet calls build at most one
	 * context.
	 */
	private Object monitorObject = new Object();
	
	/**
	 * Leaves startupNoneFlag after the first creation attempt and is never reset.
	 */
	private Integer statusFlag = startupNoneFlag;
	
	@Override
	public void afterPropertiesSet() throws Exception {
		synchronized (monitorObject) {
			// Both checks matter: after a failed attempt the context is still null, but the status
			// is fail, so later calls do not retry.
			if (applicationContext == null && isStartupNone()) {
				applicationContext = createApplicationContext();
				
				// Registration happens even when creation failed; AdapterFactory callers then hit
				// the failure message from getContext.
				AdapterFactory.setIscAdapterContext(this);
			}
		}
	}
	
	private ApplicationContext createApplicationContext() {
		ApplicationContext context = null;
		
		long startTime = System.currentTimeMillis();
		
		if (log.isInfoEnabled()) {
			log.info("权限组件开始初始化，版本：" + IscAdapterVersion.iscVersion);
		}
		
		// Any exception is caught here, so the caller gets a null context and fail status instead
		// of an exception.
		try {
			context = createApplicationContextInternal();
			
			// Set only after the subclass returned; if it returned null, the status is success
			// with no context.
			setStatus(startupSuccessFlag);
			
			long endTime = System.currentTimeMillis();
			if (log.isInfoEnabled()) {
				log.info("权限组件初始化完成，耗时：" + (endTime - startTime));
			}
		} catch (Exception e) {
			setStatus(startupFailFlag);
			e.printStackTrace();
			
			if (log.isErrorEnabled()) {
				log.error("权限组件内部容器创建失败", e);
			}
		}
		
		return context;
	}
	
	protected abstract ApplicationContext createApplicationContextInternal();

	private void setStatus(Integer statusFlag) {
		this.statusFlag = statusFlag;
	}
	
	protected Integer getStatus() {
		return this.statusFlag;
	}
	
	public boolean isStartupNone() {
		return getStatus().equals(startupNoneFlag);
	}
	
	public boolean isStartupFail() {
		return getStatus().equals(startupFailFlag);
	}

	public String[] getConfigLocations() {
		// A null or zero-length array is replaced by the one-element default array, and that
		// replacement is stored.
		if (configLocations == null || configLocations.length<=0) {
			configLocations = new String[]{defaultConfigLocation};
		}
		return this.configLocations;
	}

	public void setConfigLocations(String[] configLocations) {
		this.configLocations = configLocations;
	}
	
	public Class<?> getApplicationContextClass() {
		if (applicationContextClass == null) {
			applicationContextClass = defaultApplicationContextClass;
		}
		return applicationContextClass;
	}
	
	public void setApplicationContextClass(Class<?> applicationContextClass) {
		// Rejects an unsuitable class at set time rather than when the context is built.
		checkContextClass(applicationContextClass);
		
		this.applicationContextClass = applicationContextClass;
	}
	
	protected void checkContextClass(Class<?> clazz) {
		if (!AbstractRefreshableConfigApplicationContext.class.isAssignableFrom(clazz)) {
			throw new IllegalArgumentException("设置的权限组件实现类不满足需求");
		}
	}

	@Override
	public void destroy() throws Exception {
		if (log.isInfoEnabled()) {
			log.info("关闭权限组件，销毁权限组件容器");
		}
		
		// Does nothing when creation never ran or failed; doDestroy runs only after the component
		// context was destroyed.
		if (applicationContext != null) {
			DisposableBean db = (DisposableBean) applicationContext;
			db.destroy();
			
			doDestroy();
		}
	}
	
	/**
	 * Hook that is empty here; subclasses use it to release resources after the component context.
	 */
	protected void doDestroy() {
	}

	/**
	 * The message follows the status: fail gives the configuration hint, none asks for
	 * initialization, and success with a null context (a subclass returned null) falls to the last
	 * branch.
	 */
	public ApplicationContext getContext() {
		if (applicationContext == null) {
			if (isStartupFail()) {
				throw new ISCServiceAgentException("权限组件服务容器初始化失败，请检查配置参数");
			} else if (isStartupNone()) {
				throw new ISCServiceAgentException("权限组件服务容器没有初始化，请先初始化容器");
			} else {
				throw new ISCServiceAgentException("权限组件服务容器没有初始化或者容器初始化失败，请检查");
			}
		}
		return this.applicationContext;
	}
	
	@Override
	public Object getService(String name) throws ISCServiceAgentException {
		ApplicationContext context = getContext();
		checkAdapterContextStatus(context);
		
		return context.getBean(name);
	}

	@Override
	public <T> T getService(String name, Class<T> clazz) {
		ApplicationContext context = getContext();
		checkAdapterContextStatus(context);
		
		return context.getBean(name, clazz);
	}
	
	/**
	 * Hook run before every bean lookup; it does nothing here.
	 */
	protected void checkAdapterContextStatus(ApplicationContext context) {
	}
}

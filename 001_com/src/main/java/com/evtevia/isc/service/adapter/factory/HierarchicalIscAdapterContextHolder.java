/*
 * Builds the container in two layers. The parent context is created lazily from
 * parentConfigLocations and refreshed, and its IscConfigHolder is adopted if none was injected.
 * The subclass then builds the component context on top of it. Hooks run in a fixed order around
 * the parent's refresh: postParentApplicationContext before it, then
 * afterRefreshParentApplicationContext and postParentBeanFactory after it. On destroy, the parent
 * is closed after the component context.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.service.adapter.property.IscConfigHolder;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.AbstractRefreshableConfigApplicationContext;

public abstract class HierarchicalIscAdapterContextHolder extends AbstractIscAdapterContextHolder {
	public static final String defaultParentConfigLocation = "classpath:/OSGI-INF/spring/parentApplicationContext.xml";
	/**
	 * Created once and then reused; doDestroy closes it.
	 */
	private ApplicationContext parentContext;
	// 上层容器的配置文件地址
	private String[] parentConfigLocations = new String[]{defaultParentConfigLocation};
	private Class<?> parentApplicationContextClass;
	private IscConfigHolder iscConfigHolder;
	
	// 先建立父容器，再在其上建立组件容器
	@Override
	protected ApplicationContext createApplicationContextInternal() {
		// The parent is fully refreshed before the child is created, so child beans can resolve
		// parent beans during their own refresh.
		ApplicationContext parentContext = getParentApplicationContext();
		return createApplicationContext(parentContext);
	}
	
	public ApplicationContext getParentApplicationContext() {
		// Not locked itself; on the startup path it runs inside the lock taken in
		// afterPropertiesSet.
		if (parentContext == null) {
			parentContext = createParentApplicationContext();
		}
		return this.parentContext;
	}
	
	protected ApplicationContext createParentApplicationContext() {
		AbstractRefreshableConfigApplicationContext context = null;
		
		Class<?> clazz = getParentApplicationContextClass();
		// Cast backed by checkContextClass in the setter, and by the
		// ClassPathXmlApplicationContext default.
		context = (AbstractRefreshableConfigApplicationContext) BeanUtils.instantiate(clazz);
		
		initParentApplicationContext(context);

		return context;
	}
	
	protected void initParentApplicationContext(AbstractRefreshableConfigApplicationContext context) {
		if (context != null) {
			// 通过配置文件的方式来实现容器的定位
			context.setId(getParentApplicationContextId());
			context.setConfigLocations(getParentConfigLocations());
			
			// Runs before refresh, so a subclass can still change the context's settings; it is
			// empty here.
			postParentApplicationContext(context);
			
			// Set before refresh so loading uses this module's class loader.
			context.setClassLoader(HierarchicalIscAdapterContextHolder.class.getClassLoader());
			
			context.refresh();
			
			// Runs after refresh because it fetches a bean from the parent.
			afterRefreshParentApplicationContext(context);

			ConfigurableListableBeanFactory beanFactory =  context.getBeanFactory();
			// Last step, on the refreshed factory; UapIscAdapterContextHolder registers a data
			// source singleton here.
			postParentBeanFactory(beanFactory);
		}
	}
	
	public String[] getParentConfigLocations() {
		return parentConfigLocations;
	}

	public void setParentConfigLocations(String[] parentConfigLocations) {
		this.parentConfigLocations = parentConfigLocations;
	}

	/**
	 * @return the parentApplicationContextClass
	 */
	public Class<?> getParentApplicationContextClass() {
		if (parentApplicationContextClass == null) {
			parentApplicationContextClass = defaultApplicationContextClass;
		}
		return parentApplicationContextClass;
	}

	/**
	 * @param parentApplicationContextClass the parentApplicationContextClass to set
	 */
	public void setParentApplicationContextClass(Class<?> parentApplicationContextClass) {
		// Same rule as the component context class.
		checkContextClass(parentApplicationContextClass);
		this.parentApplicationContextClass = parentApplicationContextClass;
	}

	public IscConfigHolder getIscConfigHolder() {
		return iscConfigHolder;
	}

	public void setIscConfigHolder(IscConfigHolder iscConfigHolder) {
		this.iscConfigHolder = iscConfigHolder;
	}
	
	public String getParentApplicationContextId() {
		// No separator is added: the interface name followed directly by "PARENT".
		return  applicationContextIdProfix + "PARENT";
	}
	
	protected abstract ApplicationContext createApplicationContext(ApplicationContext parent); 
	
	protected void postParentApplicationContext(ApplicationContext parentContext) {
	}
	
	protected void afterRefreshParentApplicationContext(ApplicationContext parentContext) {
		// 从父容器中取配置，未设置时使用
		IscConfigHolder iscConfigHolder = parentContext.getBean(IscConfigHolder.class);
		
		// A holder injected through the setter takes precedence over the parent's bean.
		if (getIscConfigHolder() == null) {
			setIscConfigHolder(iscConfigHolder);
		}
	}
	
	protected void postParentBeanFactory(ConfigurableListableBeanFactory beanFactory) {
	}
	
	// 组件容器关闭后再关闭父容器
	@Override
	protected void doDestroy() {
		((ConfigurableApplicationContext) parentContext).close();
	}
	
	@Override
	protected void checkAdapterContextStatus(ApplicationContext context) {
		// Only defers to the base hook, which does nothing.
		super.checkAdapterContextStatus(context);
	}
}

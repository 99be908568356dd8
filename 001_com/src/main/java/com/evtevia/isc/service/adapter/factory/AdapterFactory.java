/*
 * Static entry point that resolves the component's services by bean name. Class loading fetches
 * the shared holder from IscAdapterContextHolderUtil and initializes it. Each typed getter passes
 * an IscAdapterSerivceName constant's name to the holder and refuses a null result. Because the
 * holder is shared, initialization that already happened elsewhere (for example in the servlet
 * listener) makes the call here a no-op, and the same instance is still stored.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.datasync.DataTransManager;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.helper.ICasClientService;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.helper.IExternService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class AdapterFactory {
	private static Log logger = LogFactory.getLog(AdapterFactory.class);
	// 权限组件容器
	private static IscAdapterContextHolder iscAdapterContextHolder;
	
	// 初始化容器
	static {
		// Same instance the servlet listener uses, so whichever side runs first does the creation.
		IscAdapterContextHolder iscAdapterContextHolderNew = IscAdapterContextHolderUtil.getIscAdapterContextHolder();
		try {
			// Creation errors are caught inside the holder; only other exceptions reach the catch
			// below.
			iscAdapterContextHolderNew.afterPropertiesSet();
			
			// Needed when the holder was already initialized elsewhere, since afterPropertiesSet
			// then skips its own call to setIscAdapterContext.
			iscAdapterContextHolder = iscAdapterContextHolderNew;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	private AdapterFactory() {
	}
	
	/**
	 * Called by AbstractIscAdapterContextHolder.afterPropertiesSet right after the context is
	 * created.
	 */
	protected static void setIscAdapterContext(IscAdapterContextHolder context) {
		iscAdapterContextHolder = context;
	}

	private static IscAdapterContextHolder getContext() {
		return iscAdapterContextHolder;
	}
	
	private static <T> T getService(String name, Class<T> clazz) {
		// The holder's getContext throws ISCServiceAgentException when no container exists.
		return getContext().getService(name, clazz);
	}
	
	public static Object getInstance(String name) {
		// Untyped lookup with no null check, unlike the typed getInstance below.
		return getContext().getService(name);
	}
	
	public static DataTransManager getDataTransManager() {
		// The bean name is the enum constant name, here "dataTransManager".
		return AdapterFactory.getInstance(IscAdapterSerivceName.dataTransManager.name(), DataTransManager.class);
	}

	// 按服务名称和类型取服务，取不到时抛出异常
	private static <T> T getInstance(String name, Class<T> clazz) {
		T inst = getService(name, clazz);
		// A null bean turns into an exception naming the requested interface, e.g. "IRoleService
		// 服务接口配置错误…".
		if (inst == null) {
			throw new ISCServiceAgentException(clazz.getSimpleName() + " 服务接口配置错误，无法获得服务组件");
		}
		return inst;
	}
	
	public static IResourceService getResourceService() {
		return getInstance(IscAdapterSerivceName.resourceService.name(), IResourceService.class);
	}
	
	public static IOrganizationService getOrganizationService() {
		return getInstance(IscAdapterSerivceName.organizationService.name(), IOrganizationService.class);
	}
	
	public static IRoleService getRoleService() {
		return getInstance(IscAdapterSerivceName.roleService.name(), IRoleService.class);
	}

	public static IDomainService getDomainService() {
		return getInstance(IscAdapterSerivceName.domainService.name(), IDomainService.class);
	}

	public static IRunMonitorService getRunMonitorService() {
		return getInstance(IscAdapterSerivceName.runMonitorService.name(), IRunMonitorService.class);
	}

	public static IIdentityService getIdentityService() {
		return getInstance(IscAdapterSerivceName.identityService.name(), IIdentityService.class);
	}
	
	// 获得扩展接口
	public static IExternService getExternService() {
		return getInstance(IscAdapterSerivceName.externService.name(), IExternService.class);
	}
	
	public static ICasClientService getCasClientService() {
		return getInstance(IscAdapterSerivceName.casClientService.name(), ICasClientService.class);
	}

}

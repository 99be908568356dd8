// Stand-in for the UAP host platform's service registry helper (com.evtevia.uap.kernel.helper.ModuleSRModelHelper).
package com.evtevia.uap.kernel.helper;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ModuleSRModelHelper {

	private static final ServiceReference<?>[] NONE = new ServiceReference<?>[0];

	/**
	 * @param className 服务接口名, 如 javax.sql.DataSource
	 * @param bundleContext 查询所用的BundleContext
	 * @return 该接口名下注册的服务引用; 没有时为空数组, 从不为null
	 */
	public static ServiceReference<?>[] getServiceReferences(String className, BundleContext bundleContext) {
		try {
			ServiceReference<?>[] refs = bundleContext.getServiceReferences(className, null);
			return refs == null ? NONE : refs;
		} catch (InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
	}
}

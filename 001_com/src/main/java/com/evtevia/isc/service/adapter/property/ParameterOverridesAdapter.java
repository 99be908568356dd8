/*
 * Hook that decides whether overriding is on and applies overrides to a properties object passed
 * as Object.
 */
package com.evtevia.isc.service.adapter.property;

import org.springframework.beans.factory.InitializingBean;

/**
 * <pre>
 * 参数属性设置处理。
 * <code>isOverrides</code>判别当前适配器是否进行参数覆盖。
 * <code>invokeParameterOverride</code>执行参数覆盖。
 * </pre>
 *
 */
public interface ParameterOverridesAdapter extends InitializingBean {
	public boolean isOverrides();
	public void invokeParameterOverride(Object props);
}

/*
 * Returns a new FunctionAddParam. The caller id and name are held in a nested InterfaceSource
 * rather than set directly on the parameter object.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.core.orm.complex.FunctionAddParam;
import com.evtevia.isc.core.orm.complex.InterfaceSource;

/**
 * 创建FunctionAddParam.
 */
public class FunctionAddParamBuilder {

	public FunctionAddParam build() {
		FunctionAddParam functionAddParam = new FunctionAddParam();
		InterfaceSource interfaceSource = new InterfaceSource();
		interfaceSource.setInvokeSysId("SGUAP");
		interfaceSource.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		functionAddParam.setInterfaceSource(interfaceSource);
		return functionAddParam;
	}

}

/*
 * Returns a new RoleParams with the fixed invoking-system id and display name preset.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.core.orm.complex.RoleParams;

/**
 * 创建RoleParams.
 */
public class RoleParamsBuilder {
	
	public RoleParams build() {
		RoleParams roleParams = new RoleParams();
		roleParams.setInvokeSysId("SGUAP");
	    roleParams.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		return roleParams;
	}

}

/*
 * Returns a new IdentityParams with the fixed invoking-system id and display name already set.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.core.orm.identity.IdentityParams;

/**
 * 创建IdentityParams.
 */
public class IdentityParamsBuilder {
	
	public IdentityParams build() {
		IdentityParams identityParams = new IdentityParams();
		identityParams.setInvokeSysId("SGUAP");
		identityParams.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		return identityParams;
	}
}

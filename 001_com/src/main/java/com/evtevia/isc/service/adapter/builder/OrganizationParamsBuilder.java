/*
 * Returns a new OrganizationParams with the fixed invoking-system id and display name. The throws
 * Exception clause forces callers to handle a checked exception.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.core.orm.complex.OrganizationParams;

/**
 * 创建OrganizationParams.
 */
public class OrganizationParamsBuilder {

	public OrganizationParams build() throws Exception{
		OrganizationParams organizationParams = new OrganizationParams();
	    organizationParams.setInvokeSysId("SGUAP");
	    organizationParams.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		return organizationParams;
	}


}

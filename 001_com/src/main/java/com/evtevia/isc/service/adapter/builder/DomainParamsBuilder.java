/*
 * Returns a new DomainParams preset with the fixed invoking-system id and display name. Each call
 * creates a fresh object.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.core.orm.complex.DomainParams;

/**
 * 创建DomainParams.
 */
public class DomainParamsBuilder {

	public DomainParams build() {
		DomainParams domainParams = new DomainParams();
		domainParams.setInvokeSysId("SGUAP");
		domainParams.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		return domainParams;
	}

}

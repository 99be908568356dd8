/*
 * Returns a new ResourceParams ready for a paged query. The caller id and name sit in a nested
 * InterfaceSource, total-count calculation is on, and the calculate and superAdmin flags are off.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.core.orm.complex.InterfaceSource;
import com.evtevia.isc.core.orm.complex.ResourceParams;
import com.evtevia.isc.service.adapter.constants.InterfaceConstants;

/**
 * 创建ResourceParams.
 */
public class ResourceParamsBuilder {

	/**
	 * interfaceSource调用系统id & 调用系统名称
	 * autoCount是否自动计算总条数
	 * calculate用户关联条件
	 * superAdmin是否调用以管理员身份
	 * pageNumber当前页
	 * pageSize页大小
	 * total总条数
	 */
	public ResourceParams build() {
		ResourceParams resourceParams = new ResourceParams();
		InterfaceSource interfaceSource = new InterfaceSource();
		interfaceSource.setInvokeSysId("SGUAP");
		interfaceSource.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		resourceParams.setInterfaceSource(interfaceSource);
		resourceParams.setAutoCount(true);
		resourceParams.setCalculate(false);
		resourceParams.setSuperAdmin(false);
		// Page number, page size and total come from InterfaceConstants, so changing those
		// constants changes every query built here.
		resourceParams.setPageNumber(InterfaceConstants.RESOURCE_PAGENUMBER);
		resourceParams.setPageSize(InterfaceConstants.RESOURCE_PAGESIZE);
		resourceParams.setTotal(InterfaceConstants.RESOURCE_TOTAL);
		return resourceParams;
	}

}

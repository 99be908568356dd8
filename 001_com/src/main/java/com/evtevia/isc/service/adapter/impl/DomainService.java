/*
 * Looks up business applications by system, by user, or by user and role, each through
 * AdapterBaseService.process with its own REST path. Every method takes a parameter object from
 * the builder and sets only the non-null arguments, after trimming them. It then forms the cache
 * key from the app id and the values read back from those parameters, so the key and the request
 * carry the same trimmed values.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.DomainParams;
import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.builder.DomainParamsBuilder;
import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IDomainService;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainService extends AdapterBaseService implements IDomainService {


    private static final Logger logger = LoggerFactory.getLogger(DomainService.class);

    /**
     * The anonymous subclass keeps the generic List<BusinessApplication> type, so process converts
     * answers into that list type.
     */
    private TypeReference<List<BusinessApplication>> busiAppListTypeRef = new TypeReference<List<BusinessApplication>>() {};
    private DomainParamsBuilder domainParamsBuilder;

    public DomainParamsBuilder getDomainParamsBuilder() {
		return domainParamsBuilder;
	}

	public void setDomainParamsBuilder(DomainParamsBuilder domainParamsBuilder) {
		this.domainParamsBuilder = domainParamsBuilder;
	}

   /**
    * Runs all four lookups once with fixed identifiers and discards the results; an exception from
    * one stops the lookups after it.
    */
   public void start() throws Exception {
       String systemId = "402881483c18585e013c185c01c10001";//本系统服务编号
       String systemName = "统一权限管理平台";//本系统服务名称
       String userId = "1";//用户id
       String roleId = "402881483c195820013c19615cc80004";//角色id
       this.getBusinessApplication(systemId, null, systemName);
       this.getBusinessApplication();
       this.getBusiAppByUserId(userId);
       this.getBusiAppByUserIdAndRoleCode(userId, roleId);
    }

	@Override
	public List<BusinessApplication> getBusinessApplication(String busiId, String busiCode, String busiName) throws Exception {
		DomainParams  domainParams= this.domainParamsBuilder.build();
		// A null argument leaves the builder's value in place; a busiId of " abc " is stored, sent
		// and keyed as "abc".
		if(busiId != null){
			domainParams.setBusiId(busiId.trim());
		}
		if(busiCode != null){    			
			domainParams.setBusiCode(busiCode.trim());
		}
		if(busiName != null){    			
			domainParams.setBusiName(busiName.trim());
		}
		// The key is read from the parameter object rather than the arguments, so it reflects the
		// trimmed values and whatever the builder set for a null argument.
		String arguments = InterfNameConstants.bulidString(
				this.getAdapterManager().getAppid(), "getBusinessApplication_1_{0}_2_{1}_3_{2}",
				domainParams.getBusiId(), domainParams.getBusiCode(), domainParams.getBusiName());	
		// The result is null when no enabled source answered.
		return this.process("/application/getBusinessSystemBySystem", arguments, domainParams, this.busiAppListTypeRef);
	}

	@Override
	public List<BusinessApplication> getBusinessApplication() throws Exception {
		DomainParams  domainParams= this.domainParamsBuilder.build();
		// The key is built only from the app id and a pattern without placeholders, so all calls
		// look up the same cache entry.
		String arguments = InterfNameConstants.bulidString(
				this.getAdapterManager().getAppid(), "getBusinessApplication");	
		return this.process("/application/getBusinessSystemBySystemAll", arguments, domainParams, this.busiAppListTypeRef);
	}

	@Override
	public List<BusinessApplication> getBusiAppByUserId(String userId) throws Exception {
		DomainParams  domainParams= this.domainParamsBuilder.build();
		if(userId != null){
			domainParams.setUserId(userId.trim());
		}
		
		String arguments = InterfNameConstants.bulidString(
				this.getAdapterManager().getAppid(), "getBusiAppByUserId_1_{0}",
				domainParams.getUserId());	
		return this.process("/application/getBusiAppByUserId", arguments, domainParams, this.busiAppListTypeRef);
	}

	@Override
	public List<BusinessApplication> getBusiAppByUserIdAndRoleCode(String userId, String roleCode) throws Exception {
		DomainParams  domainParams= this.domainParamsBuilder.build();
		if(userId != null){
			domainParams.setUserId(userId.trim());
		}
		if(roleCode != null){    			
			domainParams.setRoleCode(roleCode.trim());
		}
		String arguments = InterfNameConstants.bulidString(
				this.getAdapterManager().getAppid(), "getBusiAppByUserIdAndRoleCode_1_{0}_2_{1}",
				domainParams.getUserId(), domainParams.getRoleCode());	
		return this.process("/application/getBusiAppByUserIdAndRoleCode", arguments, domainParams, this.busiAppListTypeRef);
	}

}

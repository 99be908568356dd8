/*
 * Sends role, role-group and organizational-role queries to a remote service and returns the
 * decoded results. Each query method first validates its required ids with ParameterUtil.check. It
 * then fills a RoleParams from the injected builder, or a map from MapBuilder for the resource
 * query, and serializes it. It builds an arguments string from the adapter's application id and a
 * method-specific template. Finally it hands the path, arguments, payload and a TypeReference to
 * the inherited process call. Both builders must be injected through their setters before any
 * query runs.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.RoleParams;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.role.OrganizationalRole;
import com.evtevia.isc.core.orm.role.Role;
import com.evtevia.isc.core.orm.role.RoleGroup;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.builder.MapBuilder;
import com.evtevia.isc.service.adapter.builder.RoleParamsBuilder;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoleService extends AdapterBaseService implements IRoleService {

	private static final Logger logger = LoggerFactory.getLogger(RoleService.class);
	
	/**
	 * Anonymous TypeReference subclasses keep the full generic type, such as List<RoleGroup>, at
	 * runtime, so the JSON decoder can build typed elements despite erasure; they carry no
	 * per-call state and are reused by every call on this instance.
	 */
	private TypeReference<List<RoleGroup>> roleGroupTypeRef = new TypeReference<List<RoleGroup>>() {};
	private TypeReference<List<Role>> roleTypeRef = new TypeReference<List<Role>>() {};
	private TypeReference<List<BusinessOrganization>> busiorgTypeRef = new TypeReference<List<BusinessOrganization>>() {};
	private TypeReference<List<OrganizationalRole>> orgRoleTypeRef = new TypeReference<List<OrganizationalRole>>() {};
	/**
	 * Paged queries decode into Paging wrapping a list of organizational roles; the methods return
	 * it as a raw Paging.
	 */
	private TypeReference<Paging<List<OrganizationalRole>>> pagingOrgRoleTypeRef = new TypeReference<Paging<List<OrganizationalRole>>>() {};
	private TypeReference<RestServerResult> restServerResultTypeRef = new TypeReference<RestServerResult>() {};

	/**
	 * Each RoleParams query calls build() once and sets only the fields that query needs before
	 * serializing.
	 */
	private RoleParamsBuilder roleParamsBuilder;
	private MapBuilder mapBuilder;

	public MapBuilder getMapBuilder() {
		return mapBuilder;
	}

	/**
	 * Injection point for the map-based query; while this is null, getOrgRolesByResIdAndUserId
	 * throws NullPointerException at build().
	 */
	public void setMapBuilder(MapBuilder mapBuilder) {
		this.mapBuilder = mapBuilder;
	}

	public RoleParamsBuilder getRoleParamsBuilder() {
		return roleParamsBuilder;
	}

	/**
	 * Injection point for every RoleParams query; while this is null, those methods throw
	 * NullPointerException at build().
	 */
	public void setRoleParamsBuilder(RoleParamsBuilder roleParamsBuilder) {
		this.roleParamsBuilder = roleParamsBuilder;
	}

	/**
	 * Runs a single group lookup with fixed sample values; it goes through the same process path
	 * as any other caller.
	 */
	public void start() throws Exception{

		String roleGroupId = "402881483c18ca27013c18e3a7df0012";
		String roleGroupName = "";		
		String systemId = "402881483c18585e013c185c01c10001";
		String roleId = "402881483c195820013c19615cc80004";
		String roleName = "qwqw";			
		String orgName = "";	
		String userId = "1";		
		String orgRoleId = "123";	
		String roleCode = "";  
		String orgId = "2323";		
		String[] orderStr = {"conent asc"};

		getRoleGroupByRoleGroupId(roleGroupId);
	}

	/**
	 * Validation runs ahead of building the request, so the id check happens before any payload
	 * exists.
	 */
	public List<RoleGroup> getRoleGroupByRoleGroupId(String roleGroupId)
			throws Exception {
		//校验参数(roleGroupId)
		ParameterUtil.check("业务角色分组ID", roleGroupId);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setRoleGroupId(roleGroupId);
		
		String json = roleParams.toJson();
		
		// The template names the call and numbers each parameter, and the values after it fill the
		// placeholders in order; they are read back from roleParams, so the arguments text matches
		// what the JSON carries.
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getRoleGroupByRoleGroupId_1_{0}",
							roleParams.getRoleGroupId());
		//调用服务运行类，执行流程控制
		return this.process("/bizRoleGroup/getRoleGroup",arguments, json, this.roleGroupTypeRef);
	}

	public List<RoleGroup> getRoleGroup(String systemId,
			String roleGroupName) throws Exception {
		//校验参数(systemId)
		ParameterUtil.check("业务系统ID", systemId);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setSystemId(systemId);
		
		// Unlike systemId, the group name is optional: it is only passed through spaceFilter and
		// may be empty.
		String roleGroupNameTemp = ParameterUtil.spaceFilter(roleGroupName);

		roleParams.setRoleGroupName(roleGroupNameTemp);
		
		String json = roleParams.toJson();
		
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getRoleGroup_1_{0}_2_{1}",
							roleParams.getSystemId(),roleParams.getRoleGroupName());
		//调用服务运行类，执行流程控制
		return this.process("/bizRoleGroup/findRoleGroup",arguments, json, this.roleGroupTypeRef);
	}

	@SuppressWarnings("unchecked")
	public List<Role> getRoleByRoleId(String roleId) throws Exception {
		//校验参数(roleId)
		ParameterUtil.check("业务角色ID", roleId);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setRoleId(roleId);
		
		String json = roleParams.toJson();

		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getRoleByRoleId_1_{0}",
							roleParams.getRoleId());
		//调用服务运行类，执行流程控制
		return this.process("/bizRoleController/getRoleById",arguments, json, this.roleTypeRef);
	}

	/**
	 * Only roleName is validated here; systemId is sent as given.
	 */
	public List<Role> getRolesByRoleName(String systemId,
			String roleName) throws Exception {
		//校验参数(roleName)
		ParameterUtil.check("业务角色名称", roleName);
		
		// The name is filtered before the builder is called, so the request carries the filtered
		// value.
		String roleNameTemp = ParameterUtil.spaceFilter(roleName);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setSystemId(systemId);
		roleParams.setRoleName(roleNameTemp);
		
		String json = roleParams.toJson();
		
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getRolesByRoleName_1_{0}_2_{1}",
							roleParams.getSystemId(),roleParams.getRoleName());
		//调用服务运行类，执行流程控制
		return this.process("/bizRoleController/getRoleListByNameAndAppId",arguments, json, this.roleTypeRef);
	}
	
	/**
	 * Only the group id is required; name and code are optional filters, each passed through
	 * spaceFilter.
	 */
	public List<Role> getRolesByRoleGroupID(String roleGroupId,String roleName,String roleCode) throws Exception {
		//校验参数(roleGroupId)
		ParameterUtil.check("业务角色分组ID", roleGroupId);
		
		String roleNameTemp = ParameterUtil.spaceFilter(roleName);
		String roleCodeTemp = ParameterUtil.spaceFilter(roleCode);
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setRoleGroupId(roleGroupId);
		roleParams.setRoleName(roleNameTemp);
		roleParams.setRoleCode(roleCodeTemp);
		
		String json = roleParams.toJson();
		
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getRolesByRoleGroupID_1_{0}_2_{1}_3_{2}",
							roleParams.getRoleGroupId(),roleParams.getRoleName(),roleParams.getRoleCode());
		//调用服务运行类，执行流程控制
		return this.process("/bizRoleController/getRoleByRoleGroupId",arguments, json, this.roleTypeRef);
	}

	public List<OrganizationalRole> getOrgRolesByIds(String[] orgRoleIds)
			throws Exception {
		//校验参数(orgRoleIds)
		ParameterUtil.check("业务组织角色ID集合", orgRoleIds);
		
		// The check runs on the raw array, but the array returned by nullFilter is what gets sent.
		String[] orgRoleIdsTemp = ParameterUtil.nullFilter(orgRoleIds);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setOrgRoleIds(orgRoleIdsTemp);
		
		String json = roleParams.toJson();
		
		// bulidString takes a variable argument list (calls here pass one to seven values), so the
		// cast makes the whole array a single value for {0} instead of spreading its elements
		// across placeholders.
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getOrgRolesByIds_1_{0}",
							(Object)roleParams.getOrgRoleIds());
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getIscRoleLayerByOrgsByIds",arguments, json, this.orgRoleTypeRef);
	}

	public List<OrganizationalRole> getOrgRolesByName(String systemId,
			String orgName) throws Exception {
		//校验参数(systemId)
		ParameterUtil.check("业务系统ID", systemId);
		
		String orgRoleNameTemp = ParameterUtil.spaceFilter(orgName);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setSystemId(systemId);
		roleParams.setOrgRoleName(orgRoleNameTemp);
		
		String json = roleParams.toJson();
		
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getOrgRolesByName_1_{0}_2_{1}",
							roleParams.getSystemId(),roleParams.getOrgRoleName());
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getIscRoleLayerByOrgByName",arguments, json, this.orgRoleTypeRef);
	}
	
	public List<OrganizationalRole> getOrgRolesByUserId(String userId,
			String systemId,Map<String,String> param) throws Exception {
		//校验参数(systemId,userId)
		ParameterUtil.check("业务系统ID", systemId);
		// Labels and values pair by position: the first label goes with userId, the second with
		// systemId.
		ParameterUtil.check(new String[]{"用户ID", "业务系统ID"}, userId,systemId);
		 
	    ParameterUtil.spaceFilter(param);

		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setUserId(userId);
		roleParams.setSystemId(systemId);

		// Only the ORG_ROLE_NAME and ORG_ROLE_CODE keys are read, and other keys are ignored; a
		// null or empty map leaves both fields as the builder produced them.
		if (param != null && param.size() > 0)
		{
			roleParams.setOrgRoleName(param.get("ORG_ROLE_NAME"));
			roleParams.setOrgRoleCode(param.get("ORG_ROLE_CODE"));
		}
		
		String json = roleParams.toJson();
		
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getOrgRolesByUserId_1_{0}_2_{1}_3_{2}_4_{3}",
							roleParams.getUserId(),roleParams.getSystemId(),roleParams.getOrgRoleName(),roleParams.getOrgRoleCode());
		
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getRolesByUser",arguments, json, this.orgRoleTypeRef);
	}

	public List<OrganizationalRole> getOrgRolesByBusiOrgId(String systemId,String busiOrgId,Map<String,String> param,
			String[] orderStr) throws Exception {
		//校验参数(busiOrgId,systemId)
		ParameterUtil.check("业务组织单元Id", busiOrgId);
		ParameterUtil.check("业务应用Id", systemId);

		// Here the filtered map and array replace the method arguments, so everything below reads
		// the filtered values.
		param = ParameterUtil.spaceFilter(param);
		orderStr = ParameterUtil.spaceFilter(orderStr);
		RoleParams roleParams = this.roleParamsBuilder.build();
		roleParams.setSystemId(systemId);
		roleParams.setOrgId(busiOrgId);
		// The order array is stored as filtered, without the changeOrderStr conversion used by the
		// role-id and paged queries.
		roleParams.setOrderStr(orderStr);

		if (param != null && param.size() > 0)
		{
			roleParams.setOrgRoleName(param.get("ORG_ROLE_NAME"));
			roleParams.setOrgRoleCode(param.get("ORG_ROLE_CODE"));
		}

		String json = roleParams.toJson();

		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getOrgRolesByBusiOrgId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}",
				roleParams.getSystemId(),roleParams.getOrgId(),roleParams.getOrderStr(),
				roleParams.getOrgRoleName(),roleParams.getOrgRoleCode());
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getIscRoleLayerByOrgId",arguments, json, this.orgRoleTypeRef);
	}

	@SuppressWarnings("unchecked")
	public List<OrganizationalRole> getOrgRolesByRoleId(String roleId,
			Map<String, String> param, String[] orderStr) throws Exception {

		ParameterUtil.check("业务角色ID", roleId);

		param = ParameterUtil.spaceFilter(param);
		orderStr = ParameterUtil.spaceFilter(orderStr);

		RoleParams roleParams = this.roleParamsBuilder.build();
		roleParams.setRoleId(roleId);
		// The convert helper turns the filtered order strings into the form stored on roleParams;
		// the arguments text below is built from this converted form.
		String[] realOrderStr = this.getConvertJson().changeOrderStr(orderStr);
		roleParams.setOrderStr(realOrderStr);

		if (param != null && param.size() > 0)
		{
			roleParams.setOrgRoleName(param.get("ORG_ROLE_NAME"));
			roleParams.setOrgRoleCode(param.get("ORG_ROLE_CODE"));
		}

		String json = roleParams.toJson();

		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getOrgRolesByRoleId_1_{0}_2_{1}_3_{2}_4_{3}",
							roleParams.getRoleId(),roleParams.getOrgRoleName(),roleParams.getOrgRoleCode(),roleParams.getOrderStr());

		return this.process("/orgRole/getIscRoleLayerByRoleId",arguments, json, this.orgRoleTypeRef);
	}
	
	public List<BusinessOrganization> getOrgRolePathByOrgRoleId(String orgRoleId) throws Exception {
		//校验参数(orgRoleId)
		ParameterUtil.check("业务组织角色ID", orgRoleId);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		
		roleParams.setOrgRoleId(orgRoleId);
		
		String json = roleParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getOrgRolePathByOrgRoleId_1_{0}",
							roleParams.getOrgRoleId(),roleParams.getSystemId(),roleParams.getRoleId());
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getOrgPathByOrgRoleId",arguments, json, this.busiorgTypeRef);
	}
	//过滤条件Map支持的key：ORG_ROLE_NAME、ORG_ROLE_CODE
	public Paging getOrgRoles(String systemId,Map<String,String> filterStr,String[] orderStr,int pageSize,int pageNo) throws Exception {

		// systemId is validated first, then the page arguments, before any filtering or building.
		ParameterUtil.check("业务系统ID", systemId);
		// checkPageArgs validates pageSize and pageNo together before they are copied onto
		// roleParams.
		this.getConvertJson().checkPageArgs(pageSize, pageNo);
		
		ParameterUtil.spaceFilter(filterStr);
		ParameterUtil.spaceFilter(orderStr);
		
		RoleParams roleParams = this.roleParamsBuilder.build();

		roleParams.setSystemId(systemId);
		roleParams.setPageNo(pageNo);
		roleParams.setPageSize(pageSize);
		
		// Order strings are converted the same way as in getOrgRolesByRoleId before being stored.
		String[] realOrderStr = this.getConvertJson().changeOrderStr(orderStr);
		roleParams.setOrderStr(realOrderStr);
		
		if (filterStr != null && filterStr.size() > 0)
		{
			roleParams.setOrgRoleName(filterStr.get("ORG_ROLE_NAME"));
			roleParams.setOrgRoleCode(filterStr.get("ORG_ROLE_CODE"));
		}
		
		String json = roleParams.toJson();
		
		// Page size and number are part of the arguments text, so each page of the same query gets
		// its own arguments string.
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getOrgRoles_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}",
				roleParams.getSystemId(),roleParams.getOrgRoleName(),roleParams.getOrgRoleCode(),roleParams.getOrderStr(),roleParams.getPageSize(),roleParams.getPageNo());
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getOrgRoleBySystemId",arguments, json, this.pagingOrgRoleTypeRef);
	}
	
	//根据业务应用或业务组织单元查询业务组织角色(分页)
	public Paging getOrgRolesByOrgId(String systemId,String orgId,Map<String,String> filterStr,String[] orderStr,int pageSize,int pageNo) throws Exception {
		//校验参数(systemId,orgId)
		ParameterUtil.check("业务系统ID", systemId);
		// Both systemId and orgId must pass their checks; the page arguments are validated after
		// them.
		ParameterUtil.check("业务组织单元ID", orgId);
		this.getConvertJson().checkPageArgs(pageSize, pageNo);
		
		ParameterUtil.spaceFilter(filterStr);
		ParameterUtil.spaceFilter(orderStr);
		
		RoleParams roleParams = this.roleParamsBuilder.build();
		roleParams.setSystemId(systemId);
		roleParams.setOrgId(orgId);
		roleParams.setPageNo(pageNo);
		roleParams.setPageSize(pageSize);
		
		// The converted order, not the caller's array, is what the JSON and the arguments text
		// carry.
		String[] realOrderStr = this.getConvertJson().changeOrderStr(orderStr);
		roleParams.setOrderStr(realOrderStr);
		
		if (filterStr != null && filterStr.size() > 0)
		{
			roleParams.setOrgRoleName(filterStr.get("ORG_ROLE_NAME"));
			roleParams.setOrgRoleCode(filterStr.get("ORG_ROLE_CODE"));
		}
		
		String json = roleParams.toJson();
		
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
							"getOrgRolesByOrgId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}",
							roleParams.getSystemId(),roleParams.getOrgId(),roleParams.getOrgRoleName(),roleParams.getOrgRoleCode(),roleParams.getOrderStr(),roleParams.getPageSize(),roleParams.getPageNo());
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getOrgRolesByPage",arguments, json, this.pagingOrgRoleTypeRef);
	}

	/**
	 * This query uses a plain map rather than RoleParams, and all three ids are required.
	 */
	@Override
	public List<OrganizationalRole> getOrgRolesByResIdAndUserId(String systemId, String resId, String userId)
			throws Exception {
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("资源ID", resId);

		// LinkedHashMap keeps keys in insertion order (systemId, userId, resId); the map itself,
		// not a JSON string, is passed to process.
		LinkedHashMap<String, Object> map = this.mapBuilder.build();

		map.put("systemId", systemId);
		map.put("userId", userId);
		map.put("resId", resId);
		// The template order (systemId, resId, userId) differs from the insertion order; values
		// are fetched by key, so each one lands in its intended slot.
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getOrgRolesByResIdAndUserId_1_{0}_2_{1}_3_{2}",
				map.get("systemId"),map.get("resId"),map.get("userId"));
		//调用服务运行类，执行流程控制
		return this.process("/orgRole/getOrgRolesByResIdAndUserId",arguments, map, this.orgRoleTypeRef);
	}

}

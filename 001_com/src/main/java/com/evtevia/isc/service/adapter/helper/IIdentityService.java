/*
 * Declares identity lookups against a REST service: departments by ID, organization or filter
 * expression; users by IDs, name, login code, role or organization; paged user queries that return
 * Paging; login checks; and password change and reset that return RestServerResult. Every method
 * declares throws Exception and carries a @Log annotation whose type is typeIdentity and whose
 * name, params and code attributes label the call and its arguments.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.identity.Department;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;
import java.util.Map;

/**
 * 身份认证相关的 Rest接口
 *
 */
public interface IIdentityService {
	
	public final static String typeIdentity = "身份认证";
    
	/**
	 * The params labels give the order: department ID first, then the nature category of the unit,
	 * both passed as Strings.
	 */
	@Log(
			type = typeIdentity,
			name = "根据基准组织ID、基准组织属性获取下一级基准组织信息",
			params = { "基准组织ID", "基准组织单元的性质类别" },
			code = "IDENTITY-010")
    public List<Department> getSubDepartment(String departmentId,String merType)throws Exception;
	
	@Log(
			type = typeIdentity,
			name = "取得基准组织所在的单位",
			params = { "基准组织ID" },
			code = "IDENTITY-011")
    public Department getDepartmentById(String deptId)throws Exception ;
	
	
	/**
	 * Returns all related departments as a List, whereas getQuoteDepartmentByOrgId below returns
	 * the single referenced Department for the same business organization ID.
	 */
	@Log(
			type = typeIdentity,
			name = "取得业务组织关联的基准组织信息",
			params = { "业务组织ID" },
			code = "IDENTITY-012")
	public List<Department> getRelationDepartmentByOrgId(String bizOrgId) throws Exception;
	
	@Log(
			type = typeIdentity,
			name = "取得业务组织引用的基准组织信息",
			params = { "业务组织ID" },
			code = "IDENTITY-013")
	public Department getQuoteDepartmentByOrgId(String bizOrgId) throws Exception;
    
	/**
	 * Takes the IDs as an array for one batch lookup instead of one call per user.
	 */
	@Log(
			type = typeIdentity,
			name = "根据用户ID集合批量获取用户信息",
			params = { "用户ID集合" },
			code = "IDENTITY-001")
	public List<User> getUserByIds(String[] userIds)throws Exception;

	/**
	 * Returns a List because a name lookup is declared to allow several matches.
	 */
	@Log(
			type = typeIdentity,
			name = "根据用户姓名获取用户信息",
			params = { "用户姓名" },
			code = "IDENTITY-002")
	public List<User> getUsersByName(String userName)throws Exception;

	/**
	 * Matches on login code instead of display name, yet still returns a List.
	 */
	@Log(
			type = typeIdentity,
			name = "根据用户登陆名获取用户信息",
			params = { "用户登陆名" },
			code = "IDENTITY-003")
	public List<User> getUsersByLoginCode(String userLoginCode)throws Exception;
	
	/**
	 * The filter map is keyed and valued by Strings, and orderParmFields names the sort fields in
	 * the order given.
	 */
	@Log(
			type = typeIdentity,
			name = "根据业务组织角色标识及用户过滤条件获取业务组织角色下的用户信息",
			params = { "业务角色ID", "用户信息参数", "排序字段" },
			code = "IDENTITY-004")
	public List<User> getUsersByOrgRole(String orgRoleId,Map<String, String> userFilterParamMap, String[] orderParmFields)throws Exception;

	/**
	 * The business system ID comes before the user ID, and the path comes back as a List of
	 * BusinessOrganization.
	 */
	@Log(
			type = typeIdentity,
			name = "根据用户Id获取在指定的业务系统下的业务组织路径",
			params = { "业务系统ID", "用户ID" },
			code = "IDENTITY-005")
	public List<BusinessOrganization> getUserOrgPathByUserId(String bizSysId,String userId) throws Exception;

	/**
	 * Unlike the paged overloads, this one returns a plain List rather
	 * than a Paging.
	 */
	@Log(
			type = typeIdentity,
			name = "根据业务组织ID及用户过滤条件获取当前业务组织的用户信息",
			params = { "业务组织ID", "用户信息参数", "排序字段" },
			code = "IDENTITY-006")
	public List<User> getUsersByOrg(String bizSysId, String bizOrgId, Map<String, String> userFilterParamMap,String[] orderParmFields) 
	 
	throws Exception;
	
	/**
	 * pageSize and pageIndex pick the page, and calcTotal is labelled as whether the total count
	 * must be computed; the result is a Paging rather than a List.
	 */
	@Log(
			type = typeIdentity,
			name = "根据业务系统ID及用户过滤条件分页查询用户信息",
			params = { "业务系统ID", "用户信息参数", "排序字段","页面记录条数","页面索引编号","是否需要计算总数" },
			code = "IDENTITY-007")
	public Paging getUsers(String bizSysId,Map<String, String> userFilterParamMap,String[] orderParmFields,int pageSize, int pageIndex,boolean calcTotal)throws Exception;
	
	/**
	 * 根据 业务系统ID & 业务组织ID & 用户参数 分页查询用户 
	 * @param bizSysId
	 * @param bizOrgId
	 * @param userFilterParamMap
	 * @param orderParmFields
	 * @param pageSize
	 * @param pageIndex
	 * @param calcTotal
	 */
	@Log(
			type = typeIdentity,
			name = "根据业务系统ID及用户过滤条件分页查询用户信息",
			params = { "业务系统ID","业务组织ID", "用户信息参数", "排序字段","页面记录条数","页面索引编号","是否需要计算总数" },
			code = "IDENTITY-006")
	public Paging getUsersByOrg(String bizSysId,String bizOrgId,Map<String, String> userFilterParamMap,String[] orderParmFields,int pageSize, int pageIndex,boolean calcTotal)throws Exception;

	/**
	 * Two-argument login check that returns a User; the overload below adds a network-province ID
	 * as its first argument.
	 */
	@Log(
			type = typeIdentity,
			name = "根据用户名和密码验证用户登录",
			params = { "用户名", "密码" },
			code = "IDENTITY-009")
	public User userLoginAuth(String loginUserName, String loginPasswd)throws Exception;
	
	/**
	 * Same name and password order as the two-argument form, with the network-province ID placed
	 * before them.
	 */
	@Log(
			type = typeIdentity,
			name = "根据网省ID，用户名密码验证用户登录",
			params = { "网省ID", "用户名", "密码" },
			code = "新添加 2014-01-16")
	public User userLoginAuth(String netProvinceID, String loginUserName, String loginPasswd)throws Exception;
	
	/**
	 * Returns a RestServerResult instead of a User, with the old password before the new one.
	 */
	@Log(
			type = typeIdentity,
			name = "根据网省ID，用户名修改用户密码",
			params = { "网省ID", "用户名", "旧密码", "新密码" },
			code = "新添加 2015-04-09")
	public RestServerResult changePassword(String netProvinceID, String loginUserName, String oldPasswd, String newPasswd)throws Exception ;
	
	/**
	 * Takes no password at all, only the network-province ID and user name.
	 */
	@Log(
			type = typeIdentity,
			name = "根据网省ID，用户名重设用户密码",
			params = { "网省ID", "用户名" },
			code = "新添加 2015-04-09")
	public RestServerResult resetPassword(String netProvinceID, String loginUserName)throws Exception ;
	
	/**
	 * 根据过滤表达式、排序参数动态查询用户
	 * @param filterExpression
	 * @param orderParmFields
	 * @return List<User>
	 */
	@Log(
			type = typeIdentity,
			name = "用户动态查询接口",
			params = { "过滤条件表达式", "排序参数" },
			code = "IDENTITY-015")
	public List<User> getUsersByConditionAndOrderBy(String filterExpression, String orderParmFields)throws Exception;

	/**
	 * 根据过滤参数和排序参数动态查询基准组织
	 * @param filterExpression
	 * @param orderParmFields
	 */
	@Log(
			type = typeIdentity,
			name = "根据过滤参数和排序参数动态查询基准组织",
			params = { "过滤条件表达式", "排序参数" },
			code = "IDENTITY-014")
	public List<Department> getQuoteDepartmentsByConditionAndOrderBy(
			String filterExpression, String orderParmFields) throws Exception;

	/**
	 * 取出省公司下面指定性质单位下的人，带分页显示
	 * 
	 * @param bizSysId
	 * @param bizOrgId
	 * @param unitNatureCode,单位性质编码
	 * @param userFilterParamMap
	 * @param orderParmFields
	 * @param pageSize
	 * @param pageIndex
	 * @param calcTotal
	 */
	@Log(
			type = typeIdentity,
			name = "取出省公司下面指定性质单位下的人，带分页显示",
			params = { "业务系统ID", "业务组织ID", "单位性质编码", "用户信息参数", "排序字段", "页面记录条数", "页面索引编号", "是否需要计算总数" },
			code = "IDENTITY-015")
	public Paging getUsersByOrg(String bizSysId, String bizOrgId, String unitNatureCode, Map<String, String> userFilterParamMap, String[] orderParmFields, int pageSize, int pageIndex, boolean calcTotal) throws Exception;

}

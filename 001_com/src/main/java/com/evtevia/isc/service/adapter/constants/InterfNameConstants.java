package com.evtevia.isc.service.adapter.constants;

/**
 * 网络态接口名称定义类
 */
public class InterfNameConstants {
/*--------------------------------------权限管理接口------------------------------------*/
	/**
	 * 【1】根据访问权限类型获取权限对象 <br>
	 * 参数 1：权限类型 <br>
	 * 参数 2:限制查询条件
	 */
	public static final String getPermissionObjectsByPerObjId = "getPermissionObjectsByPerObjId_1_{0}";
	
	/**
	 * 【1】根据访问权限类型和权限名称获取权限对象 <br>
	 * 参数 1：权限类型 <br>
	 * 参数 2:权限名称
	 * 参数 3:限制查询条件
	 */
	public static final String getPermissionObjectsByPerObjName = "getPermissionObjectsByPerObjName_1_{0}_2_{1}";
	
	
	/**
	 * 【2】根据功能节点ID获取权限对象 <br>
	 * 参数 1：功能节点ID <br>
	 * 参数 2: 限制查询条件
	 */
	public static final String getPermissionObjectsByfuncId = "getPermissionObjectsByfuncId_1_{0}";
	
	
	/**
	 * 【3】根据系统编号和功能节点ID获取权限对象 <br>
	 * 参数 1：系统编号<br>
	 * 参数 2：功能节点ID
	 */
	public static final String getPermissionObjects = "getPermissionObjects_1_{0}_2_{1}";
	
	/**
	 * 【4】判断用户是否具有某功能节点执行权限 <br>
	 * 参数 1：用户ID <br>
	 * 参数 2：功能节点ID
	 */
	public static final String hasPermitUserFuncId = "hasPermitUserFuncId_1_{0}_2_{1}";
	
	/**
	 * 【5】通过功能代码判断用户是否具有某功能执行权限 <br>
	 * 参数 1：用户ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：功能代码
	 */
	public static final String hasPermitUserFuncCode = "hasPermitUserFuncCode_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【6】判断用户是否具有某种类型权限对象 <br>
	 * 参数 1：用户ID <br>
	 * 参数 2：权限类型
	 */
	public static final String hasPermitUserPerObject = "hasPermitUserPerObject_1_{0}_2_{1}";
	
	/**
	 * 【7】根据功能节点ID删除功能信息 <br>
	 * 参数 1：功能节点ID
	 */
	public static final String delFuncByFuncId = "delFuncByFuncId_1_{0}";
	
	/**
	 * 【8】根据功能代码删除某系统下的功能信息 <br>
	 * 参数 1：系统编号 <br>
	 * 参数 2：功能代码
	 */
	public static final String delFuncByFuncCode = "delFuncByFuncCode_1_{0}_2_{1}";
	
	
	/*--------------------------------------功能管理接口------------------------------------*/
	/**
	 * 【9】获取用户某系统下功能树信息 <br>
	 * 参数 1：系统编号 <br>
	 * 参数 2：用户ID <br>
	 * 参数 3：功能树类型（zTree；jquerymenu；treegrid）<br>
	 * 参数 4：查询过滤条件
	 */
	public static final String getFuncTree = "getFuncTree_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【10】根据功能节点ID获取功能树 <br>
	 * 参数 1：功能节点ID <br>
	 * 参数 2：系统编号 <br>   是否可以不要
	 * 参数 3：查询过滤条件 <br>  是否可以不要
	 */
	public static final String getFuncTreeByFuncId = "getFuncTreeByFuncId_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【11】根据功能ID获取所对应功能信息 <br>
	 * 参数 1：功能ID
	 */
	public static final String getFuncsByIds = "getFuncsByIds_1_{0}";
	
	/**
	 * 【12】根据功能代码获取所对应功能信息 <br>
	 * 参数 1：系统编号 <br>
	 * 参数 2：功能代码
	 */
	public static final String getFuncsByFuncCode = "getFuncsByFuncCode_1_{0}_2_{1}";
	
	/**
	 * 【13】根据用户ID系统编号和分页条件获取用户有权限功能 <br>
	 * 参数 1：用户ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：业务组织 <br>
	 * 参数 4：分页条件
	 */
	public static final String getUserPermitFuncs = "getUserPermitFuncs_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【14】根据业务组织ID和分页条件获取所有功能 <br>
	 * 参数 1：业务组织ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：分页条件
	 */
	public static final String getFuncsByParentId = "getFuncsByParentId_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【15】根据父ID和用户ID分页条件获取功能
	 * 参数 1：功能节点ID 
	 * 参数 2：所属系统  
	 * 参数 3：用户ID 
	 * 参数 4：分页条件
	 */
	public static final String getFuncsByParentIdAndUserId = "getFuncsByParentId_1_{0}_2_{1}_3_{2}_4_{3}";
	/**
	 * 【16】根据组织角色ID和分页条件获取所有功能 <br>
	 * 参数 1：组织角色ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：分页条件
	 */
	public static final String getFuncsByOrgRoleId = "getFuncsByOrgRoleId_1_{0}_2_{1}_3_{2}";
	
	
	/**
	 * 【17】根据角色ID和分页条件获取所有功能，不包含关联的跨系统功能 <br>
	 * 参数 1：角色ID <br>
	 * 参数 2：系统编号<br>
	 * 参数 3：分页条件
	 */
	public static final String getFuncsByRoleId = "getFuncsByRoleId_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【18】根据功能名称、系统编号和分页条件获取功能列表信息 <br>
	 * 参数 1：功能名称 <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：分页条件
	 */
	public static final String getFuncsByFuncName = "getFuncsByFuncName_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【19】获取多条件过滤的功能列表信息 <br>
	 * 参数 1：查询过滤条件 <br>
	 * 参数 2：分页条件
	 */
	public static final String getFuncs  = "getFuncs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}";
	
	/**
	 * 【20】根据上级功能ID获取下级功能信息 <br>
	 * 参数 1：父功能ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：获取的功能类型 <br>
	 * 参数 4：查询过滤条件 <br>
	 * 参数 5：分页条件
	 */
	public static final String getSubFuncsByFuncId = "getSubFuncsByFuncId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}";
	
	/**
	 * 【21】根据系统编号和功能路径获取功能信息 <br>
	 * 参数 1：系统编号 <br>
	 * 参数 2：功能路径
	 */
	public static final String getFuncsBySystemIDAndURL = "getFuncsBySystemIDAndURL_1_{0}_2_{1}";
	
	
	/**
	 * 【22】根据请求URL判断用户是否具有这个URL的访问权限允许用户访问路径 <br>
	 * 参数 1：用户ID ，如果为null或则""，则采用EIMS_UserContext中的用户ID<br>
	 * 参数 2：应用系统代码<br>
	 * 参数 3：功能路径
	 */
	public static final String hasPermitURLObj = "hasPermitURLObj_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【23】查看当前用户对菜单和URL路径是否有访问权限 <br>
	 * 参数 1：用户ID ，如果为null或则""，则采用EIMS_UserContext中的用户ID<br>
	 * 参数 2：应用系统代码<br>
	 * 参数 3：功能路径
	 */
	public static final String hasFuncNodePerm = "hasFuncNodePerm_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【24】根据权限编码获取权限信息
	 * 参数 1：用户ID ，如果为null或则""，则采用EIMS_UserContext中的用户ID<br>
	 * 参数 2：权限编码
	 */
	public static final String getPermObjectsByPerCodes = "getPermObjectsByPerCodes_1_{0}_2_{1}";

	/**
	 * 【25】根据组织角色Id获取功能信息
	 * 参数 1：组织角色ID，
	 * 参数 2：系统编号
	 * 参数 3：应用系统代码
	 */
	public static final String getFuncsObjByOrgRoleId = "getFuncsObjByOrgRoleId_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【26】根据用户ID，系统编号，应用系统代码获取权限功能
	 * 参数 1：用户ID，
	 * 参数 2：系统编号
	 * 参数 3：应用系统代码
	 * 参数 4：系统代码
	 */
	public static final String getUserPermitionFuncs = "getUserPermitionFuncs_1_{0}_2_{1}_3_{2}_4_{3}";
	
	
	/**
	 * 【27】根据父功能Id获取功能信息
	 * 参数 1：功能ID，
	 * 参数 2：应用系统代码
	 * 参数 3：系统编号
	 * 参数 4：类型
	 */
	public static final String getFuncContextByParentId = "getFuncContextByParentId_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【28】根据功能id获取业务系统的resturl
	 * 参数 1：功能ID，
	 */
	public static final String getDeployUrlByFuncId = "getDeployUrlByFuncId_1_{0}";
	
	/**
	 * 【29】根据系统id，应用系统代码，功能类型，查询条件获取功能菜单的一级目录
	 * 参数 1：系统编号
	 * 参数 2：应用系统代码
	 * 参数 3：功能类型
	 * 参数 4：查询过滤条件 <br>
	 */
	public static final String getFirstLayerFuncs = "getFirstLayerFuncs_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【30】根据上级功能ID获取下级功能信息
	 * 参数 1：父功能ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：应用系统代码 <br>
	 * 参数 4：获取的功能类型 <br>
	 * 参数 5：查询过滤条件 <br>
	 */
	public static final String getSubFuncs = "getSubFuncs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}";
	
	/**
	 * 【31】根据业务ID、SYSID 判断是否有url路径
	 * 参数 1：业务ID <br>
	 * 参数 2：系统编号 <br>
	 * 参数 3：应用系统代码 <br>
	 */
	public static final String hasUrlByBusiId = "hasUrlByBusiId_1_{0}_2_{1}_3_{2}";
	
	
	/**
	 * 【32】根据功能ID、sysId 获取功能路径，不分系统传入参数为空 ""
	 * 参数 1：sysId <br>
	 * 参数 2：功能ID <br>
	 * 参数 3：应用系统代码 <br>
	 */
	public static final String getFuncsPath = "getFuncsPath_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【32】添加功能
	 * 参数 1：业务系统编号
	 * 参数 2：应用系统代码
	 * 参数 3：添加功能数据
	 * 参数 4：资源数据
	 */
	public static final String addFunc = "addFunc_1_{0}_2_{1}_3_{2}_4_{3}";
	
	
	
	/**
	 * 【33】添加功能
	 * 参数 1：业务系统编号
	 * 参数 2：应用系统代码
	 * 参数 3：添加功能数据
	 * 参数 4：资源数据
	 */
	public static final String addFuncs = "addFuncs_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【34】根据系统id、应用系统代码、角色id、功能代码，获取权限用户对象列表
	 * 参数 1：业务系统编号
	 * 参数 2：应用系统代码
	 * 参数 3：角色id
	 * 参数 4：功能代码列表
	 */
	public static final String getPermissionsBySysIdAndRoleIdAndFuncId = "getPermissionsBySysIdAndRoleIdAndFuncId_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【35】根据角色Id获取功能树
	 * 参数 1：角色ID
	 * 参数 2：应用系统代码
	 */
	public static final String getFuncTreeByRoleId = "getFuncTreeByRoleId_1_{0}_2_{1}";
	
	/**
	 * 【36】根据角色Id获取功能树
	 * 参数 1：角色ID
	 * 参数 2：应用系统代码
	 * 参数 3：sysconstraint
	 * 参数 4：constraint
	 */
	public static final String getFuncTreeByRoleId1 = "getFuncTreeByRoleId_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/*--------------------------------------角色管理接口------------------------------------*/
	
	/**
	 * 【37】根据角色组ID查询角色组信息
	 * 参数 1：角色组ID
	 */
	public static final String getRoleGroupByRoleGroupId = "getRoleGroupByRoleGroupId_1_{0}";
	
	/**
	 * 【38】根据所属系统编号和分页信息查询角色组列表
	 * 参数 1：系统编号
	 * 参数 2：分页信息
	 */
	public static final String getRoleGroup = "getRoleGroup_1_{0}_2_{1}";
	
	
	/**
	 * 		【39】根据角色ID获取角色信息  
	 * 参数 1：角色ID
	 */
	public static final String getRoleByRoleId = "getRoleByRoleId_1_{0}";
	
	/**
	 * 【40】根据角色name获取角色信息  
	 * 参数 1：角色名称
	 * 参数 2：分页条件
	 */
	public static final String getRolesByRoleName = "getRolesByRoleName_1_{0}_2_{1}";
	
	/**
	 * 【41】根据角色组ID分页查询角色信息
	 * 参数 1：角色组ID
	 * 参数 2：系统编号
	 * 参数 3：分页条件
	 */
	public static final String getRolesByRoleGroupID = "getRolesByRoleGroupID_1_{0}_2_{1}_3_{2}";
	
	
	/*--------------------------------------组织角色管理接口------------------------------------*/
	/**
	 * 【42】根据组织角色ID查询组织角色
	 * 参数 1：资源ID
	 */
	public static final String getOrgRolesByIds = "getOrgRolesByIds_1_{0}";
	
	/**
	 * 【43】根据角色名称获取业务组织和角色信息
	 * 参数 1：角色名称
	 * 参数 2：分页条件
	 */
	public static final String getOrgRolesByName = "getOrgRolesByName_1_{0}_2_{1}";
	
	/**
	 * 【44】根据业务组织ID、系统编号和用户ID获取业务组织和角色信息
	 * 参数 1：业务组织ID
	 * 参数 2：系统编号
	 * 参数 3：用户ID
	 * 参数 4：分页条件
	 */
	public static final String getOrgRolesByUserId = "getOrgRolesByUserId_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【45】根据用户ID和分页信息获取业务组织和角色信息
	 * 参数 1：组织名称 
	 * 参数 2：系统编号
	 * 参数 3：查询过滤条件
	 * 参数 4：用户ID
	 * 参数 5：分页条件
	 */
	public static final String getOrgRolesByBusiOrgId = "getOrgRolesByBusiOrgId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}";
	
	/**
	 * 【46】根据角色Id查询业务组织及角色
	 * 参数 1：角色ID 
	 * 参数 2：系统标识
	 * 参数 3：分页条件
	 * 参数 3：业务组织ID
	 */
	public static final String getOrgRolesByRoleId = "getOrgRolesByRoleId_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【47】根据组织角色查询组织角色全路径信息
	 * 参数 1：组织角色ID 
	 */
	public static final String getOrgRolePathByOrgRoleId = "getOrgRolePathByOrgRoleId_1_{0}";
	
	/**
	 * 【48】条件获取查询组织角色及其关联信息
	 * 参数 1：组织ID 
	 * 参数 2：子系统ID
	 * 参数 3：角色ID
	 * 参数 4：角色名称
	 * 参数 5：用户ID
	 * 参数 6：分页条件
	 */
	public static final String getOrgRoles = "getOrgRoles_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}";
	
	/**
	 * 【49】条件获取组织角色及其关联信息
	 * 参数 1：业务组织ID
	 * 参数 2：系统编号
	 * 参数 3：角色ID
	 * 参数 4：角色名称
	 * 参数 5：用户ID
	 * 参数 5：分页条件
	 */
	public static final String getOrgRolesByOrgId = "getOrgRolesByOrgId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}";
	
	
	/**
	 * 【50】根据资源ID和用户ID获取业务组织
	 * 参数 1：权限客体ID
	 * 参数 2：权限客体类型
	 * 参数 3：用户ID
	 */
	public static final String getOrgRolesByResIdAndUserId = "getOrgRolesByResIdAndUserId_1_{0}_2_{1}_3_{2}";
	
	
	
	/*--------------------------------------业务组织管理接口-----------------------------------*/
	
	/**
	 * 【51】根据业务组织ID获取业务组织
	 * 参数 1：权限客体ID
	 */
	public static final String getBusiOrgsByIds = "getBusiOrgsByIds_1_{0}";
	
	/**
	 * 【52】根据业务组织名称获取业务组织
	 * 参数1：业务组织名称
	 * 参数2：分页条件
	 */
	public static final String getBusiOrgsByOrgName = "getBusiOrgsByOrgName_1_{0}_2_{1}";
	
	
	/**
	 * 【53】根据用户ID获取下级业务组织
	 * 参数 1：用户ID
	 * 参数 2：系统编号
	 * 参数 3：父业务组织ID
	 * 参数 4：查询过滤条件
	 * 参数 5：分组过滤条件
	 */
	public static final String getChildOrgsBySystemId = "getChildOrgsBySystemId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}";
	
	/**
	 * 【54】根据用户获取其对应的业务组织信息
	 * 参数 1：用户ID
	 * 参数 2：分页条件
	 */
	public static final String getBusiOrgByUserId = "getBusiOrgByUserId_1_{0}_2_{1}";
	
	/**
	 * 【55】获取公司级一级部门
	 * 参数 1：业务组织ID
	 */
	public static final String getSuperCorrespondOrg = "getSuperCorrespondOrg_1_{0}";
	
	/**
	 * 【56】根据业务组织名称获取业务组织列表
	 * 参数 1：业务组织名称
	 * 参数 2：分页条件
	 */
	public static final String getMatchedOrgsByOrgName = "getMatchedOrgsByOrgName_1_{0}_2_{1}";
	
	/**
	 * 【57】根据条件获取子业务组织列表
	 * 参数 1：父业务组织ID
	 * 参数 2：过滤条件
	 * 参数 3：条件分组
	 * 参数 4：分页
	 */
	public static final String getChildBusiOrgsById = "getChildBusiOrgsById_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【58】通过父业务组织ID返回本业务组织及其下所有子业务组织
	 * 参数 1：父业务ID
	 */
	public static final String getAllBusiOrgsById = "getAllBusiOrgsById_1_{0}";
	
	/**
	 * 【59】根据业务组织ID获取该组织从最高层次到该组织的全路径名字
	 * 参数 1：业务组织ID
	 */
	public static final String getOrgPathByOrgId = "getOrgPathByOrgId_1_{0}";
	
	
	
	/**
	 * 【60】根据用户ID获取业务组织
	 * 参数 1：业务ID
	 * 参数 2：类型
	 * 参数 3：系统ID
	 * 参数 4：查询过滤条件
	 * 参数 5：特殊部门权限控制的SQL
	 * 参数 6：资源访问控制条件
	 * 参数 7：分页条件
	 */
	public static final String getBussOrgs = "getBussOrgs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}";
	
	/**
	 * 【61】根据组织名称获取该组织从最高层次到该组织的全路径名字
	 * 参数 1：组织名称
	 * 参数 2：用户ID
	 */
	public static final String getOrgsPathByOrgName = "getOrgsPathByOrgName_1_{0}_2_{1}";
	
	
	/**
	 * 【62】获取业务组织所有次元信息
	 * 参数 业务组织ID
	 */
	public static final String getDimensionality = "getDimensionality_1_{0}";
	
	/**
	 * 【63】根据业务组织id获取业务组织信息
	 * 参数 业务组织ID
	 */
	public static final String getOrgProperty = "getOrgProperty_1_{0}";
	
	
	/**
	 * 【64】根据业务组织id获取业务组织扩展信息
	 * 参数 业务组织ID
	 */
	public static final String getOrgExtenProperty1 = "getOrgExtenProperty_1_{0}";
	
	/**
	 * 【65】查询业务组织扩展信息
	 * 参数 1：组织ID 
	 * 参数 2：查询过滤条件
	 * 参数 3：分页条件
	 */
	public static final String getOrgExtenProperty2 = "getOrgExtenProperty_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【66】获取业务组织所有次元信息
	 * 参数 1：是否根据SysId查询    
	 * 参数 2：SysId 
	 * 参数 3：用户ID
	 */
	public static final String getUpperOrgBySystemIdAndUserId = "getUpperOrgBySystemIdAndUserId_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【67】根据统一编码获取组织
	 * 参数 1：用户ID 
	 * 参数 2：统一编码
	 */
	public static final String getOrgByUnifiedCode = "getOrgByUnifiedCode_1_{0}_2_{1}";
	
	
	/*--------------------------------------业务系统信息管理接口-----------------------------------*/
	
	/**
	 *【68】获取业务系统信息
	 */
	public static final String getBusinessApplication1 = "getBusinessApplication";
	
	/**
	 *【68】获取业务系统信息
	 * 参数 1：业务系统ID
	 * 参数 2：应用系统代码
	 * 参数 3：分页条件
	 */
	public static final String getBusinessApplication2 = "getBusinessApplication_1_{0}_2_{1}_3_{2}";
	
	/**
	 *【69】根据用户Id获取用户所在系统信息
	 * 参数 1：用户ID
	 */
	public static final String getBusiAppByUserId = "getBusiAppByUserId_1_{0}";
	
	/**
	 *【70】根据用户Id和角色代码获取业务系统信息
	 *参数 1：用户ID <br>
	 *参数 2：角色代码
	 */
	public static final String getBusiAppByUserIdAndRoleCode = "getBusiAppByUserIdAndRoleCode_1_{0}_2_{1}";
	
	/*--------------------------------------业务平台相关接口-----------------------------------*/
	/**
	 * 【71】根据父部门Id和数据字典获取下级部门
	 * 参数 1：父部门ID 
	 * 参数 2：分页条件
	 */
	public static final String getSubDepartment = "getSubDepartment_1_{0}_2_{1}";
	
	/**
	 * 【72】获取部门,添加类型及部门编码
	 * 参数 1：部门ID
	 */
	public static final String getDepartmentById = "getDepartmentById_1_{0}";
	
	/**
	 * 【73】根据部门Id获取兼职部门及相应属性
	 * 参数 1：部门ID
	 */
	public static final String getRelationDepartmentByOrgId = "getRelationDepartmentByOrgId_1_{0}";
	
	/**
	 * 【74】根据部门Id获取引入部门及相应属性
	 * 参数 1：部门ID
	 */
	public static final String getQuoteDepartmentByOrgId = "getQuoteDepartmentByOrgId_1_{0}";
	
	/*--------------------------------------用户管理接口-----------------------------------*/
	
	/**
	 * 【75】根据用户ID获取用户信息
	 * 参数 1：用户ID
	 */
	public static final String getUserByIds = "getUserByIds_1_{0}";
	
	/**
	 * 【76】根据用户name获取用户信息
	 * 参数 1：用户name
	 */
	public static final String getUsersByName = "getUsersByName_1_{0}";
	
	/**
	 * 【77】根据业务组织ID、系统编号、类型和分页条件获取用户的标识信息
	 * 参数 1：业务组织ID
	 * 参数 2：系统编号
	 * 参数 3：类型
	 * 参数 4：查询条件
	 * 参数 5：排序字段
	 * 参数 6：分页条件
	 */
	public static final String getUsersByOrg1 = "getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}";
	
	/**
	 * 【78】根据业务组织ID、系统编号、类型、职务和分页条件获取用户的标识信息
	 * 参数 1：业务组织ID
	 * 参数 2：系统编号
	 * 参数 3：排序字段
	 * 参数 4：类型
	 * 参数 5：职务ID
	 * 参数 6：查询过滤条件
	 * 参数 6：获取用户的服务编码
	 * 参数 7：分页条件
	 * 参数 7：特殊部门业务权分控制
	 */
	public static final String getUsersByOrg2 = "getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}_9_{8}";
	
	/**
	 * 【79】根据业务组织ID、系统编号、类型和分页条件获取用户的标识信息
	 * 参数 1：业务组织ID
	 * 参数 2：系统编号
	 * 参数 3：类型
	 * 参数 4：排序字段
	 * 参数 5：职务ID
	 * 参数 6：查询条件
	 *  参数 7：分页条件
	 */
	public static final String getUsersByOrg3 = "getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}";
	
	/**
	 * 【80】根据用户ID获取用户的标识信息
	 * 参数 1：角色ID
	 * 参数 2：业务组织ID
	 * 参数 3：系统编号
	 * 参数 4：是否有继承关系
	 * 参数 5：查询条件
	 */
	public static final String getUsersByOrgRole = "getUsersByOrgRole_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}";
	
	/**
	 * 【1】根据用户ID和组织ID获取用户全路径名称
	 * 参数 1：业务组织ID
	 * 参数 2：用户ID
	 */
	public static final String getUserOrgPathByUserId = "getUserOrgPathByUserId_1_{0}_2_{1}";
	
	/**
	 * 【82】根据查询条件，排序条件，分页条件获取列表信息<br>
	 * 参数 1：分页条件<br>
	 * 参数 2：查询过滤条件<br>
	 * 参数 3: 业务组织ID<br>
	 * 参数 4：加载子公司<br>
	 * 参数 5：加载部门<br>
	 * 参数 6：数据字典<br>
	 * 参数 7：职务<br>
	 * 参数 8：数据字典表达式
	 */
	public static final String getUsers = "getUsers_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}";
	
	/**
	 * 【83】登录认证
	 * 参数 1：用户名
	 * 参数 2：密码
	 */
	public static final String userLoginAuth = "userLoginAuth_1_{0}_2_{1}";
	
	
	/**
	 * 【83】登录认证
	 * 参数 1：用户名
	 * 参数 2：密码
	 * 参数 3：省份ID
	 */
	public static final String userLoginAuthADDProvinceId = "userLoginAuth_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【84】修改密码
	 * 参数 1：用户ID
	 * 参数 2：原始密码
	 * 参数 3：新密码
	 * 参数 4：确认密码
	 */
	public static final String changePassword = "changePassword_1_{0}_2_{1}_3_{2}_4_{3}";
	
	/**
	 * 【85】密码重置
	 * 参数 1：用户ID
	 * 参数 2：新密码
	 */
	public static final String resetPassword = "restPassword_1_{0}_2_{1}";
	
	/**
	 * 【86】根据所属部门获取用户后缀查询条件分页信息，不能够查询下级业务组织下级的用户信息 <br>
	 * 参数 1：分页条件 <br>
	 * 参数 2：查询条件，支持多条件 <br>
	 * 参数 3：用户默认过滤条件 sql:and t_sc_user.DIMENSIONALITY like  + ‘’+ 数据库实例名+”“ 业务易于查询所有部门数据时使用，一般没用到 <br>
	 * 参数 4：业务组织ID <br>
	 * 参数 5：动态查询条件 <br>
	 * 参数 6：应用系统代码 <br>
	 * 参数 7：系统编号 <br>
	 * 参数 8：个性化查询条件
	 */
	public static final String getUsersByOrg = "getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}_9_{8}";
	
	/**
	 * 【87】根据查询条件和分页条件，返回所有符合条件的用户列表信息
	 * 参数 1：分页信息
	 * 参数 2：查询条件
	 */
	public static final String getUsersByConditionAndOrderBy = "getUsersByConditionAndOrderBy_1_{0}_2_{1}";
	
	/**
	 * 【88】根据查询条件和分页条件，返回所有符合条件的引入部门列表信息
	 * 参数 1：分页条件
	 * 参数 2：查询条件
	 */
	public static final String getQuoteDepartmentsByConditionAndOrderBy = "getQuoteDepartmentsByConditionAndOrderBy_1_{0}_2_{1}";
	
	/**
	 * 【89】根据多个组织、用户信息、排序条件和分页信息，返回满足条件的人员列表信息
	 * 参数 1：组织信息
	 */
	public static final String getUsersByLoginCode = "getUsersByLoginCode_1_{0}";
	
	
	/**
	 *【90】根据业务组织ID和属性获取业务组织信息
	 * 参数 1：业务组织ID
	 * 参数 2：查询条件
	 * 参数 3：需要返回的字段
	 */
	public static final String getOrgProperty2 = "getOrgProperty_1_{0}_2_{1}_3_{2}";
	
	/*--------------------------------------统计分析接口-----------------------------------*/
	
	/**
	 *【91】根据业务组织ID， 角色编码，角色类型获取注册用户总数
	 * 参数 1：业务组织id <br>
	 * 参数 2：角色编码 <br>
	 * 参数 3：角色类型
	 */
	public static final String getBusinessUserRegNum = "getBusinessUserRegNum_1_{0}_2_{1}_3_{2}";
	
	/**
	 *【92】根据业务组织ID， 角色编码，角色类型获取当日登录总数
	 * 参数 1：业务组织id <br>
	 * 参数 2：角色编码 <br>
	 * 参数 3：角色类型
	 */
	public static final String getBusinessDayLoginNum = "getBusinessDayLoginNum_1_{0}_2_{1}_3_{2}";
	
	/**
	 *【93】查询页面访问总数
	 * 参数 1：业务组织id <br>
	 * 参数 2：角色编码 <br>
	 * 参数 3：角色类型
	 */
	public static final String getBusinessVisitCount = "getBusinessVisitCount_1_{0}_2_{1}_3_{2}";
	
	/**
	 *【94】各个系统用户的最新登录用户，和对应登入的系统
	 * 参数 1：业务组织id <br>
	 * 参数 2：角色编码 <br>
	 * 参数 3：角色类型
	 */
	public static final String getBusinessSystemLoginRoll = "getBusinessSystemLoginRoll_1_{0}_2_{1}_3_{2}";
	
	/**
	 * 【95】统一身份认证调用外部接口
	 * 参数 1：接口编号 <br>
	 * 参数 2：是否是查询数据 <br>
	 */
	public static final String externInterface = "externInterface_1_{0}_2_{1}";
	
	
	
	
	
	/**
	 * 构造发布参数数据
	 * @param appid
	 * @param params
	 */
	public static String bulidString(String appid,String params,Object... objects){
		// Fills the placeholders {0}, {1} and so on in the template with the argument of the same
		// index, then puts appid in front. For example, appid "app", template getPermissionObjects
		// and arguments "s1", "f2" give "app_getPermissionObjects_1_s1_2_f2". A placeholder with
		// no argument at its index, or whose argument is null, stays in the result as literal
		// text. Too many or too few arguments therefore never raise an error; they only leave
		// braces behind or get ignored.
		for(int i=0;i<objects.length;i++){
			// Testing for the braced form keeps index 1 from matching "{10}", since "{1}" is not a
			// substring of it. Substitution runs in index order, so text inserted for {0} that
			// itself contains "{1}" is replaced again in the next round.
			if(params.contains("{"+i+"}")){
				if(objects[i]!=null){
					String replaceString = "";
					// A string array becomes its entries, each followed by an underscore. For
					// example, {"a","b"} gives "a_b_", and a null entry adds "null_".
					if(objects[i] instanceof String[]){
						String[] strArray = (String[])objects[i];
						if(strArray.length > 0){
							for(String entry: strArray){
								replaceString += entry + "_";
							}
						}else{
							// An empty array leaves its placeholder untouched in the result.
							continue;
						}
					}
					else{
						// Any other type uses toString(); for example, an Integer 5 gives "5".
						replaceString = objects[i].toString();
					}
					// Only a non-array argument whose toString() is empty reaches this branch, and
					// the placeholder is then removed. For example, "" for {0} turns "x_1_{0}"
					// into "x_1_".
					if("".equals(replaceString)){
						params = params.replace("{"+i+"}", objects[i].toString());
					}else{
						// replace swaps every occurrence of the placeholder, not only the first.
						params = params.replace("{"+i+"}",replaceString);
					}
				}
			}
		}
		// appid is joined with a single underscore and is never scanned for placeholders, so
		// braces in it stay as written.
		String result = appid+"_"+params;
		// Every single quote in the whole result becomes a double quote, including any in appid or
		// in substituted values. For example, a value o'k comes out as o"k. The quote character
		// has no special meaning as a regular expression, so replaceAll matches it literally.
		if (result.indexOf("'") != -1) {
			result = result.replaceAll("'", "\"");
		}
		return result;
	}
}

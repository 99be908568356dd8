/*
 * Holds string constants that name relative request paths of a remote service, grouped by their
 * first path segment. The segments are application, universal, resource, bizRoleGroup,
 * bizRoleController, orgRole, organization, organizationCategory, baseorg, user, userAuth and
 * runMonitor. Every value starts with "/" and has no host, port or query part. No method reads
 * them here. They are compile-time constants, so code that uses them holds copies and must be
 * recompiled after a value changes. The grouping comments follow topic, not the segment, so a few
 * paths sit in a group whose segment differs.
 */
package com.evtevia.isc.service.adapter.constants;

/**
 * The constant name often differs from the last path segment, so match a constant to an endpoint
 * by its value rather than by its name.
 */
public class URLConstants {

    /***
     * 通用接口
     */
    public static final String getBusinessApplicatio_URL = "/application/getBusinessSystemBySystem";


    public static final String externInterface="/universal/externInterface";


    /***
     * 资源接口
     */
    public static final String getPermissionObjectsByPerObjId = "/resource/getPermissionObjectsByPerObjId"; // 根据权限对象获取权限对象列表
    public static final String getPermissionObjectsByPerObjName = "/resource/getPermissionObjectsByPerObjName"; // 根据权限对象查询权限对象列表
    public static final String getPermissionObjectsByfuncId = "/resource/getPermissionObjectsByFuncId"; // 根据功能节点Id获取所有权限对象列表
    public static final String getPermissionObjects = "/resource/getPermissionObjects"; // 根据功能节点Id和用户id获取有权限的权限对象列表
    public static final String hasPermitUserFuncId = "/resource/hasPermitUserFuncId"; // 判断用户是否是功能节点成员根据功能节点ID
    public static final String hasPermitUserFuncCode = "/resource/hasPermitUserFuncCode"; // 判断用户是否是功能节点成员根据功能节点编码
    public static final String hasPermitUserPerObject = "/resource/hasPermitUserPerObject"; // 判断用户是否有某权限对象根据权限对象编码
    public static final String delFuncByFuncId = "/resource/delFuncByFuncId"; // 删除指定功能节点根据功能节点Id
    public static final String delFuncByFuncCode = "/resource/delFuncByFuncCode"; // 删除指定功能节点根据功能节点编码
    public static final String getFuncTree = "/resource/getFuncTree"; // 根据功能节点获取功能树
    public static final String getFuncTreeByFuncId = "/resource/getFuncTreeByFuncId"; // 根据角色节点获取功能树
    public static final String getFuncsByIds = "/resource/getFuncsByIds"; // 根据功能节点Id列表获取功能节点列表
    public static final String getFuncsByFuncCode = "/resource/getFuncsByFuncCode"; // 根据功能节点Code列表获取功能节点列表
    public static final String getUserPermitFuncs = "/resource/getUserPermitFuncs"; // 获取指定用户指定系统的有权限的功能节点列表
    public static final String getFuncsByParentId = "/resource/getFuncsByParentId"; // 获取指定功能节点所有下级节点包括指定节点
    /**
     * The path getFuncsByUserParentId puts the words in another order than the name, and
     * getFuncsByParentIdAndUser below holds the same value.
     */
    public static final String getFuncsByParentIdAndUserId = "/resource/getFuncsByUserParentId"; // 获取指定功能节点用户n级以内的下级节点
    public static final String getFuncsByOrgRoleId = "/resource/getFuncsByOrgRoleId"; // 根据角色对象Id获取功能节点分层级列表
    public static final String getFuncsByRoleId = "/resource/getFuncsByRoleId"; // 根据角色Id获取功能节点id
    public static final String getFuncsByFuncName = "/resource/getFuncsByFuncName"; // 根据功能节点名称查询功能节点
    public static final String getFuncs = "/resource/getFuncs"; // 根据应用和父功能节点获取下一层功能节点
    public static final String getSubFuncsByFuncId = "/resource/getSubFuncsByFuncId"; // 根据功能节点获取下一层功能节点
    public static final String getFuncsBySystemIDAndURL = "/resource/getFuncsBySystemIDAndURL"; // 根据系统ID和URL获取功能节点列表
    public static final String hasPermitURLObj = "/resource/hasPermitURLObj"; // 获取指定用户指定URL的权限标志位
    public static final String hasFuncNodePerm = "/resource/hasFuncNodePerm";	//判断用户是否由某功能节点的领率
    public static final String getPermObjectsByPerCodes = "/resource/getPermObjectsByPerCodes";	//获取符合权限对象编码列表的功能，用户通过这些功能拥有对应的权限对象
    public static final String getFuncsObjByOrgRoleId = "/resource/getFuncsObjByOrgRoleId"; //根据组织角色过滤角色对应功能点列表
    public static final String getUserPermitionFuncs = "/resource/getUserPermitionFuncs"; //获取指定用户指定系统的有权限的用户权限功能点树
    public static final String getFuncContextByParentId = "/resource/getFuncContextByParentId"; //获取下一级所有功能节点包括指定节点
    public static final String getDeployUrlByFuncId = "/resource/getDeployUrlByFuncId"; //获取有效的跳转url
    public static final String getFirstLayerFuncs = "/resource/getFirstLayerFuncs"; // 获取功能控制树的第一层节点
    public static final String getSubFuncs = "/resource/getSubFuncs"; //根据功能节点id获取下级功能节点，不指定为应用根节点
    public static final String hasUrlByBusiId = "/resource/hasUrlByBusiId";
    /**
     * Same value as getFuncsByParentIdAndUserId; either constant resolves to one path.
     */
    public static final String getFuncsByParentIdAndUser = "/resource/getFuncsByUserParentId";



    public static final String getFuncsPath = "/resource/getFuncsPath"; // 获取功能节点的完整路径
    public static final String addFunc = "/resource/addFunc";//添加功能节点
    public static final String addFuncs = "/resource/addFuncs";//批量添加功能节点

    /**
     * 查询权限
     */
    public static final String getPermissionsBySysIdAndRoleIdAndFuncId = "/resource/getPermissionsBySysIdAndRoleIdAndFuncId";

    /**
     * 查询功能树
     */
    public static final String getFuncTreeByRoleId = "/resource/getFuncTreeByRoleId"; // 获取功能树
    /**
     * Only the 1 suffix tells this apart from getFuncTreeByRoleId in calling code; its path adds
     * AndFuncId to that constant's path.
     */
    public static final String getFuncTreeByRoleId1 = "/resource/getFuncTreeByRoleIdAndFuncId"; // 根据功能节点获取功能树

    /***
     * 角色组接口
     */
    public static final String getRoleGroupByRoleGroupId = "/bizRoleGroup/getRoleGroup";
    public static final String getRoleGroup = "/bizRoleGroup/findRoleGroup";

    /***
     * 角色接口
     */
    public static final String getRoleByRoleId = "/bizRoleController/getRoleById";
    /**
     * Resolves to getRoleListByNameAndAppId, whose path names an application id in addition to the
     * role name in the constant.
     */
    public static final String getRolesByRoleName = "/bizRoleController/getRoleListByNameAndAppId";
    public static final String getRolesByRoleGroupID = "/bizRoleController/getRoleByRoleGroupId";

    /***
     * 组织机构角色
     */
    public static final String getOrgRolesByIds = "/orgRole/getIscRoleLayerByOrgsByIds"; //根据组织及角色ID获取组织角色
    public static final String getOrgRolesByName = "/orgRole/getIscRoleLayerByOrgByName"; //根据组织角色名称获得指定系统的组织角色
    public static final String getOrgRolesByUserId = "/orgRole/getRolesByUser"; //根据用户ID获得组织角色
    public static final String getOrgRolesByBusiOrgId = "/orgRole/getIscRoleLayerByOrgId"; //根据组织ID获得组织角色
    public static final String getOrgRolesByRoleId = "/orgRole/getIscRoleLayerByRoleId"; //根据角色ID获得组织角色
    public static final String getOrgRolePathByOrgRoleId = "/orgRole/getOrgPathByOrgRoleId"; //根据组织角色ID获得路径
    /**
     * Resolves to getOrgRoleBySystemId, and getOrgRolesByOrgId on the next line resolves to
     * getOrgRolesByPage; neither constant name contains those words.
     */
    public static final String getOrgRoles = "/orgRole/getOrgRoleBySystemId"; //根据系统ID及查询参数分页查询组织角色
    public static final String getOrgRolesByOrgId = "/orgRole/getOrgRolesByPage"; //根据系统ID，机构ID及查询参数分页归属组织角色
    public static final String getOrgRolesByResIdAndUserId = "/orgRole/getOrgRolesByResIdAndUserId"; //根据资源ID获得用户可访问的组织角色

    /***
     * 组织机构
     */
    public static final String getBusiOrgsByIds = "/organization/getBusiOrgsByIds"; //根据组织ID查询组织机构信息
    public static final String getSubBussOrgs = "/organization/getSubBussOrgs"; //根据组织ID查询其子节点组织信息
    public static final String getBusiOrgsByOrgName = "/organization/getBusiOrgsByOrgName"; //根据组织名称模糊查询组织信息
    /**
     * Resolves to getFirstOrgBySystem, which agrees with its comment about top-level organizations
     * rather than with the ChildOrgs wording of the name.
     */
    public static final String getChildOrgsBySystemId = "/organization/getFirstOrgBySystem"; //获得指定系统的顶层组织信息
    public static final String getBusiOrgByUserId = "/organization/getBusiOrgByUserId"; //根据用户ID查询所属组织机构信息（可能多个）
    public static final String getSuperCorrespondOrg = "/organization/getSuperCorrespondOrg"; //获取二级组织的上一级相对应组织
    public static final String getMatchedOrgsByOrgName = "/organization/getMatchedOrgsByOrgName"; //根据组织名称、父组织、模糊查询组织及下级组织
    public static final String getChildBusiOrgsById = "/organization/getChildBusiOrgsById"; //查询某个父组织的直接下级组织
    public static final String getAllBusiOrgsById = "/organization/getAllBusiOrgsById"; //查询某个父组织的下级所有组织
    public static final String getOrgPathByOrgId = "/organization/getOrgPathByOrgId"; //组织ID查询组织路径
    public static final String getBussOrgs = "/organization/getBussOrgs"; //根据参数筛选组织
    public static final String getOrgsPathByOrgName = "/organization/getOrgsPathByOrgName";  //根据组织名称查询组织路径


    /***
     * 组织机构属性
     */
    public static final String getDimensionality = "/organizationCategory/getDimensionalityBySystemIdUAPService"; //根据系统ID获取维度
    /**
     * The 1 and 2 suffixes on these names separate two endpoints per topic, for example
     * getAttributeById and getAttributes for properties. Both constants in each pair share a base
     * name.
     */
    public static final String getOrgProperty1 = "/organizationCategory/getAttributeById"; //根据属性ID获取属性信息
    public static final String getOrgProperty2 = "/organizationCategory/getAttributes"; //属性分类查询属性列表
    public static final String getOrgExtenProperty1 = "/organizationCategory/getOrgExtenProperty"; //根据组织ID，组织扩展属性名称，留空得到所有组织扩展属性
    public static final String getOrgExtenProperty2 = "/organizationCategory/getAttributeExtenProp"; //属性分类、关联组织、扩展属性名称三个参数排列组合查询
    /**
     * Listed with the property group but its path sits under the organization segment, not
     * organizationCategory.
     */
    public static final String getUpperOrgBySystemIdAndUserId = "/organization/getUpperOrgBySystemIdAndUserId"; //通过系统ID和用户ID获得用户所在的组织

    /**
     * 通过统一代码获取组织机构信息
     */
    public static final String getOrgByUnifiedCode = "/organization/getOrgByUnifiedCode";


    /***
     * 业务系统接口
     */
    public static final String getBusinessApplication1 = "/application/getBusinessSystemBySystemAll";
    public static final String getBusinessApplication2 = "/application/getBusinessSystemBySystem";
    public static final String getBusiAppByUserId = "/application/getBusiAppByUserId"; // 根据用户获取其可以管理的应用列表
    public static final String getBusiAppByUserIdAndRoleCode = "/application/getBusiAppByUserIdAndRoleCode"; //获取该登陆用户有某个角色的业务系统集合

    /***
     * 本省机构接口
     */
    public static final String getSubDepartment = "/baseorg/getDepartmentsById"; //根据查询条件获取某本省机构下所有本省机构
    public static final String getDepartmentById = "/baseorg/getCoryDepartmentById"; //根据内部ID查询本省机构信息
    public static final String getRelationDepartmentByOrgId = "/baseorg/getNDepartmentBySpecialOrgId"; //根据外部ID和关联系统编码查询该机构在关联系统中对应的非引用部署机构
    public static final String getQuoteDepartmentByOrgId = "/baseorg/getYDepartmentBySpecialOrgId"; //根据外部ID和关联系统编码查询在该机构下部署的引用部署机构

    /***
     * 用户接口
     */
    public static final String getUsersByName = "/user/getUserByObject"; // 根据用户登录名或姓名查询用户集合
    /**
     * Resolves to getBulkUserInfo, and getUsersByName above resolves to getUserByObject, so
     * neither name appears in its own path.
     */
    public static final String getUserByIds = "/user/getBulkUserInfo"; //根据用户ID查询用户信息
    /**
     * Same value as getUsersByOrg further down. The numbered 2 and 3 variants point to different
     * operations under the same user segment.
     */
    public static final String getUsersByOrg1 = "/user/getUsersByOrg"; //根据业务部门查询用户
    public static final String getUsersByOrg2 = "/user/getUsersUnderBusiOrg";    // 根据业务部门遍历所有下级部门得到用户列表
    public static final String getUsersByOrg3 = "/user/getUsersByOrgIdAndAttributeCode"; // 根据业务部门和属性编号获取组织下用户信息
    public static final String getUsersByOrgRole = "/user/getUsersByOrgRole";    // 根据角色查询用户
    public static final String getUsersByLoginCode = "/user/getUsersByLoginCode"; //根据用户登录帐号编码查询用户列表
    public static final String getUserOrgPathByUserId = "/user/getUserOrgPathByUserId"; //用户ID查询所在路径
    public static final String getUsers = "/user/getUsers"; //用户分页查询
    public static final String getUsersByConditionAndOrderBy = "/user/getUsersByConditionAndOrderBy"; //根据用户名及请求参数查询用户信息
    /**
     * Listed among the user paths but its segment is baseorg.
     */
    public static final String getQuoteDepartmentsByConditionAndOrderBy = "/baseorg/getQuoteDepartmentsByConditionAndOrderBy"; //根据机构ID及请求参数排序查询本省机构下所有引用部署机构
    /**
     * The four runMonitor paths from here on sit in the user group although their segment is
     * runMonitor.
     */
    public static final String getBusinessUserRegNum = "/runMonitor/getBusinessUserRegNum"; //获取某个系统年月的数据
    public static final String getBusinessDayLoginNum = "/runMonitor/getBusinessDayLoginNum"; //获取某个系统在某月每天的登录人数
    public static final String getBusinessVisitCount = "/runMonitor/getBusinessVisitCount"; //获取系统年月日的访问情况数据
    public static final String getBusinessSystemLoginRoll = "/runMonitor/getBusinessSystemLoginRoll"; //获取系统的所有注册用户信息

    /**
     * The login pair uses two segments: user for the plain login path and userAuth for the
     * province-id variant on the next line.
     */
    public static final String userLoginAuth = "/user/getLoginUser"; //登录
    public static final String userLoginAuthADDProvinceId = "/userAuth/userLoginAuthByProvinceId"; //按省份ID登录

    /**
     * Repeats the value of getUsersByOrg1, so the two constants are interchangeable for callers.
     */
    public static final String getUsersByOrg = "/user/getUsersByOrg";

    public static final String changePassword = "/user/changePassword";

    public static final String resetPassword = "/user/resetPassword";


}

/*
 * Turns adapter service calls into log messages sent to a message queue. A static table maps each
 * request path, such as "user/getUsers", to a '/'-separated description. The two writeLog
 * overloads look the path up, copy fields of that description into a LogMsgBean and hand the bean
 * to ProducerMsg.sendMsg; an unknown path is only written to the local logger. The caller system
 * name, ID and cache flag are read from ConfigHolder once, when the class loads, and shared by
 * every call, while some other settings are read again on each call. postLogMsgInvokeSuccess and
 * postLogMsgInvokeFail wrap the eleven-argument overload and use the current time as the end time.
 */
package com.evtevia.isc.service.adapter.common;

import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.common.jms.util.ProducerMsg;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

/**
 * 日志工具类，将接口层访问信息发送到消息中间件
 *
 */
public class LogMsgUtil {

    /**
     * The logger is named after AdapterBaseService, so these messages appear under that category, not
     * LogMsgUtil.
     */
    public static final Logger log = Logger.getLogger(com.evtevia.isc.service.adapter.impl.AdapterBaseService.class);

    /**
     * Keys are request paths. Each value holds up to five '/'-separated fields: mapped method
     * name, interface code, description, interface category and '#'-joined parameter names. Only
     * the static block writes to it, so after class load the shown code only reads it.
     */
    private static Map<String, String> mapLog = new HashMap<String, String>();
    /**
     * Set once in the static block from the log configuration. The eleven-argument writeLog copies
     * it into both invokeSysName and sysName; the three-argument writeLog reads sysName from the
     * configuration again.
     */
    private static String invokeSysName = null;
    private static String invokeSysId = null;
    /**
     * Kept as a String so it can go straight into the bean's operTypeName; it never changes after
     * class load.
     */
    private static String iscache = null;


    static {
        // Sample row that spells out the value layout in its own words: mapped method, code,
        // description, category and '#'-joined parameters.
        mapLog.put("请求方法如：bizRoleGroupxx/getRoleGroupxx", "对应uap方法/方法编码/方法描述/接口分类/参数1#参数2#参数3");

        // Worked example: for this key the three-argument writeLog sets module name
        // "getUserByIds->getBulkUserInfo" and code "IDENTITY-001". The eleven-argument writeLog
        // pairs the single parameter name with params[0].
        mapLog.put("user/getBulkUserInfo", "getUserByIds->getBulkUserInfo/IDENTITY-001/查询用户信息/身份认证/用户ID集合");
        mapLog.put("user/getUserByObject", "getUsersByName->getUserByObject/IDENTITY-002/查询用户信息/身份认证/用户姓名");
        mapLog.put("user/getUsersByLoginCode", "getUsersByLoginCode->getUsersByLoginCode/IDENTITY-003/查询用户信息/身份认证/用户登录名");
        mapLog.put("user/getUsersByOrgRole", "getUsersByOrgRole->getUsersByOrgRole/IDENTITY-004/查询用户信息/身份认证/组织角色ID#排序字段#用户姓名#用户登录名#用户ID");
        mapLog.put("user/getUserOrgPathByUserId", "getUserOrgPathByUserId->getUserOrgPathByUserId/IDENTITY-005/查询业务组织路径/身份认证/业务系统ID#用户ID");
        mapLog.put("user/getUsersUnderBusiOrg", "getUsersByOrg->getUsersUnderBusiOrg/IDENTITY-006/查询用户信息/身份认证/业务系统ID#业务组织ID#排序字段#页面索引编号#页面记录条数#是否需要计算总数#用户姓名#用户登录名#用户ID");
        mapLog.put("user/getUsers", "getUsers->getUsers/IDENTITY-007/查询用户信息/身份认证/业务系统ID#排序字段#页面索引编号#页面记录条数#是否需要计算总数#用户姓名#用户登录名#用户ID");
        mapLog.put("user/getUsersByOrg", "getUsersByOrg->getUsersByOrg/IDENTITY-008/查询业务组织下用户信息/身份认证/业务系统ID#业务组织ID#排序字段#用户姓名#用户登录名#用户ID");
        mapLog.put("user/getLoginUser", "userLoginAuth->getLoginUser/IDENTITY-009/用户登录验证/身份认证/用户登录名");
        mapLog.put("user/getUsersByConditionAndOrderBy", "getUsersByConditionAndOrderBy->getUsersByConditionAndOrderBy/IDENTITY-015/用户动态查询/身份认证/查询条件#排序字段");

        mapLog.put("baseorg/getDepartmentsById", "getSubDepartment->getSubDepartment/IDENTITY-010/查询下级基准组织/身份认证/基准组织ID#基准组织单元的性质类别");
        mapLog.put("baseorg/getCoryDepartmentById", "getDepartmentById->getBaseorgForObjectCORP/IDENTITY-011/查询基准组织所在单位/身份认证/基准组织ID");
        mapLog.put("baseorg/getNDepartmentBySpecialOrgId", "getRelationDepartmentByOrgId-->getBaseorgBySporgId/IDENTITY-012/查询业务组织关联的基准组织信息/身份认证/业务组织ID");
        mapLog.put("baseorg/getYDepartmentBySpecialOrgId", "getQuoteDepartmentByOrgId->getYDepartmentBySpecialOrgId/IDENTITY-013/查询业务组织引用的基准组织信息/身份认证/业务组织ID");
        mapLog.put("baseorg/getQuoteDepartmentsByConditionAndOrderBy", "getQuoteDepartmentsByConditionAndOrderBy->getQuoteDepartmentsByConditionAndOrderBy/IDENTITY-014/动态查询基准组织信息/身份认证/过滤参数#排序参数");

        mapLog.put("application/getBusinessSystemBySystem", "getBusinessApplication->getBusinessSystemBySystem/DOMAIN-001/查询业务系统信息/业务应用/业务应用ID#业务应用编码#业务应用名称");
        // The parameter field is just "#", which the eleven-argument writeLog treats as having no
        // parameters and logs as "无". Because of that, params is never indexed for this path.
        mapLog.put("application/getBusinessSystemBySystemAll", "getBusinessApplication->getBusinessSystemBySystemAll/DOMAIN-002/查询业务系统信息/业务应用/#");
        mapLog.put("application/getBusiAppByUserId", "getBusiAppByUserId->getBusiAppByUserId/DOMAIN-003/查询业务系统信息/业务应用/用户ID");
        mapLog.put("application/getBusiAppByUserIdAndRoleCode", "getBusiAppByUserIdAndRoleCode->getBusiAppByUserIdAndRoleCode/DOMAIN-004/根据业务角色编码、用户id获得当前用户拥有的业务应用列表/业务应用/用户ID#角色编码");

        mapLog.put("organizationCategory/getDimensionalityBySystemIdUAPService", "getDimensionality->getDimensionalityBySystemIdUAPService/ORGANIZATION-001/查询业务组织维度信息/业务组织/业务应用ID");
        // The four keys below without a UapService/UAPService suffix are put again further down, so
        // only those later values are used.
        mapLog.put("organizationCategory/getAttributeById", "getOrgPropertyById()/ORGANIZATION-002/查询业务组织属性信息");
        mapLog.put("organizationCategory/getAttributeByIdUapService", "getOrgPropertyUapService->getAttributeByIdUapService/ORGANIZATION-002/查询业务组织属性信息/业务组织/业务组织单元性质ID");
        mapLog.put("organizationCategory/getAttributes", "getOrgProperty()/ORGANIZATION-003/查询业务组织属性信息");
        mapLog.put("organizationCategory/getAttributesUapService", "getAttributesUapService->getAttributesUapService/ORGANIZATION-003/查询业务组织属性信息/业务组织/业务系统ID#业务组织性质名称#业务组织性质类型");
        mapLog.put("organizationCategory/getOrgExtenProperty", "getOrgExtenProperty()/ORGANIZATION-004/查询业务组织自定义性质");
        mapLog.put("organizationCategory/getOrgExtenPropertyUAPService", "getOrgExtenPropertyUAPService->getOrgExtenPropertyUAPService/ORGANIZATION-004/查询业务组织自定义性质/业务组织/业务组织自定义性质ID");
        mapLog.put("organizationCategory/getAttributeExtenProp", "getOrgExtenProperty()/ORGANIZATION-005/查询业务组织自定义性质");
        mapLog.put("organizationCategory/getAttributeExtenPropUAPService", "getAttributeExtenPropUAPService->getAttributeExtenPropUAPService/ORGANIZATION-005/查询业务组织自定义性质/业务组织/业务应用ID#业务组织扩展属性名称#业务组织扩展属性类型");

        // The next block puts the same keys again, and a later put replaces the value, so these five
        // values are never read.
        mapLog.put("organization/getBusiOrgsByIds", "getBusiOrgsByIds()/ORGANIZATION-006/查询业务组织信息");
        mapLog.put("organization/getBusiOrgsByOrgName", "getBusiOrgsByOrgName()/ORGANIZATION-007/查询业务组织信息");
        mapLog.put("organization/getBusiOrgByUserId", "getBusiOrgByUserId()/ORGANIZATION-008/查询业务组织信息");
        mapLog.put("organization/getSuperCorrespondOrg", "getSuperCorrespondOrg()/ORGANIZATION-009/查询上级对口业务组织");
        mapLog.put("organization/getFirstOrgBySystem", "getChildOrgsBySystemId()/ORGANIZATION-010/查询下一层业务组织");

        // These five-field values replace the three-field ones just above. After this point the
        // eleven-argument writeLog can read indexes 3 and 4 for these keys.
        mapLog.put("organization/getBusiOrgsByIds", "getBusiOrgsByIds->getBusiOrgsByIds/ORGANIZATION-006/查询业务组织信息/业务组织/业务组织ID");
        mapLog.put("organization/getBusiOrgsByOrgName", "getBusiOrgsByOrgName->getBusiOrgsByOrgName/ORGANIZATION-007/查询业务组织信息/业务组织/业务应用ID#组织单元名称");
        mapLog.put("organization/getBusiOrgByUserId", "getBusiOrgByUserId->getBusiOrgByUserId/ORGANIZATION-008/查询业务组织信息/业务组织/用户ID#业务应用ID");
        mapLog.put("organization/getSuperCorrespondOrg", "getSuperCorrespondOrg->getSuperCorrespondOrg/ORGANIZATION-009/查询上级对口业务组织/业务组织/业务组织单元ID");
        mapLog.put("organization/getFirstOrgBySystem", "getChildOrgsBySystemId->getFirstOrgBySystem/ORGANIZATION-010/查询下一层业务组织/业务组织/业务应用ID#过滤参数#排序参数");
        mapLog.put("organization/getOrgByUnifiedCode", "getOrgByUnifiedCode->getOrgByUnifiedCode/ORGANIZATION-011/查询业务组织信息/业务组织/业务应用ID#统一编码");

        // Each replacement names one parameter, so callers of these paths must pass a params array
        // with at least one element.
        mapLog.put("organizationCategory/getAttributeById", "getOrgPropertyById()/ORGANIZATION-002/查询业务组织属性信息/业务组织/业务组织id");
        mapLog.put("organizationCategory/getAttributes", "getOrgProperty()/ORGANIZATION-003/查询业务组织属性信息/业务组织/业务组织id");
        mapLog.put("organizationCategory/getOrgExtenProperty", "getOrgExtenProperty()/ORGANIZATION-004/查询业务组织自定义性质/业务组织/业务组织id");
        mapLog.put("organizationCategory/getAttributeExtenProp", "getOrgExtenProperty()/ORGANIZATION-005/查询业务组织自定义性质/业务组织/业务组织id");

        mapLog.put("organization/getMatchedOrgsByOrgName", "getMatchedOrgsByOrgName()/ORGANIZATION-011/查询业务组织机构树/业务组织/业务系统ID#业务组织名称--全匹配");
        mapLog.put("organization/getChildBusiOrgsById", "getChildBusiOrgsById()/ORGANIZATION-012/查询下层业务组织/业务组织/业务组织单元ID#业务组织信息参数    [业务组织名称-模糊匹配|业务组织性质|维度]");
        // A trailing '#' adds no name, because String.split drops trailing empty strings.
        // "业务组织单元ID#" therefore yields one name, and only params[0] is read.
        mapLog.put("organization/getAllBusiOrgsById", "getAllBusiOrgsById()/ORGANIZATION-013/查询所有下层业务组织/业务组织/业务组织单元ID#");

        mapLog.put("organization/getOrgPathByOrgId", "getOrgPathByOrgId()/ORGANIZATION-014/查询业务组织路径/业务组织/业务组织ID#");
        mapLog.put("organization/getBussOrgs", "getBussOrgs()/ORGANIZATION-015/查询业务组织信息/业务组织/业务系统ID#业务组织信息参数    [业务组织名称-模糊匹配|业务组织性质|维度]#业务组织排序字段    [业务组织排序列|业务组织名称]#页面记录条数#页面索引编号#是否需要计算总数，如果true则计算，否则不计算");
        mapLog.put("organization/getSubBussOrgs", "getSubBussOrgs()/ORGANIZATION-016/查询业务组织信息/业务组织/业务组织ID#业务组织信息参数    [业务组织名称-模糊匹配|业务组织性质|维度]#业务组织排序字段    [业务组织排序列|业务组织名称]#页面记录条数#页面索引编号#是否需要计算总数，如果true则计算，否则不计算");
        mapLog.put("organization/getOrgsPathByOrgName", "getOrgsPathByOrgName()/ORGANIZATION-017/查询业务组织路径/业务组织/业务系统ID#业务组织名称");
        mapLog.put("organization/getUpperOrgBySystemIdAndUserId", "getUpperOrgBySystemIdAndUserId->getUpperOrgBySystemIdAndUserId/ORGANIZATION-018/根据用户ID查询上级业务组织/业务组织/业务系统ID#用户ID#组织类型");

        mapLog.put("resource/getPermissionObjectsByPerObjId", " getPermissionObjectsByPerObjId()/RESOURCE-001/查询权限对象信息/资源/权限对象id数组#");
        mapLog.put("resource/getPermissionObjectsByPerObjName", "getPermissionObjectsByPerObjName()/RESOURCE-002/查询权限对象信息/资源/业务系统ID#权限对象名称");
        mapLog.put("resource/getPermissionObjectsByFuncId", "getPermissionObjectsByfuncId()/RESOURCE-003/查询权限对象信息/资源/功能ID");
        mapLog.put("resource/getPermissionObjects", "getPermissionObjects()/RESOURCE-004/查询权限对象信息/资源/用户ID#功能ID");

        mapLog.put("resource/hasPermitUserFuncId", "hasPermitUserFuncId->hasPermitUserFuncId/RESOURCE-005/权限对象鉴别/资源/用户ID#功能ID");
        mapLog.put("resource/hasPermitUserPerObject", "hasPermitUserPerObject()/RESOURCE-006/权限对象鉴别/资源/用户ID#权限对象ID");
        mapLog.put("resource/hasPermitUserFuncCode", "hasPermitUserFuncCode()/RESOURCE-007/功能鉴别/资源/用户ID#业务系统ID#功能业务编码");
        mapLog.put("resource/getFuncsByIds", "getFuncsByIds()/RESOURCE-008/查询功能信息/资源/功能ID数组");
        mapLog.put("resource/getFuncsByFuncCode", "getFuncsByFuncCode()/RESOURCE-009/查询功能信息/资源/业务系统ID#功能业务编码");
        mapLog.put("resource/getUserPermitFuncs", "getUserPermitFuncs()/RESOURCE-010/查询功能信息/资源/用户ID#业务系统ID#功能类型#过滤参数");
        mapLog.put("resource/getFuncsByUserParentId", "getFuncsByParentId()/RESOURCE-011/查询功能信息/资源/用户ID#功能ID#过滤参数#排序");
        mapLog.put("resource/getFuncsByOrgRoleId", "getFuncsByOrgRoleId()/RESOURCE-012/查询功能信息/资源/组织角色ID#过滤参数#排序");
        mapLog.put("resource/getFuncsByRoleId", "getFuncsByRoleId()/RESOURCE-013/查询功能信息/资源/业务角色ID#过滤参数#排序");
        mapLog.put("resource/getFuncsByFuncName", "getFuncsByFuncName()/RESOURCE-014/查询功能信息/资源/业务系统ID#功能名称#排序");
        mapLog.put("resource/getFuncs", "getFuncs()/RESOURCE-015/查询功能信息/资源/业务系统ID#过滤参数#排序#页面记录条数#页面索引编号#是否需要计算总数");
        mapLog.put("resource/getFuncsBySystemIDAndURL", "getFuncsBySystemIDAndURL()/RESOURCE-016/获取功能链接在指定业务应用系统下的功能节点集合/资源/业务系统ID#功能URL");
        mapLog.put("resource/hasPermitURLObj", "hasPermitURLObj()/RESOURCE-017/功能URL权限判断/资源/用户ID#业务系统ID#功能URL");
        mapLog.put("resource/hasFuncNodePerm", "hasFuncNodePerm()/RESOURCE-018/权限对象权限判断/资源/用户ID#功能ID#权限对象编码");
        mapLog.put("resource/getPermObjectsByPerCodes", "getPermObjectsByPerCodes()/RESOURCE-019/查询权限对象信息/资源/业务系统ID#业务编号");
        mapLog.put("resource/getFuncsObjByOrgRoleId", "getFuncsObjByOrgRoleId()/RESOURCE-020/查询权限对象信息/资源/业务组织角色标识#过滤条件[功能类别|功能名称|功能业务编码]#排序字段");
        mapLog.put("resource/getUserPermitionFuncs", "getUserPermitionFuncs()/RESOURCE-021/查询权限对象信息/资源/用户ID#系统ID#功能分类#过滤条件 [功能名称|业务编码]");
        mapLog.put("resource/getFuncContextByParentId", "getFuncContextByParentId()/RESOURCE-022/查询功能信息/资源/用户ID#功能ID#过滤条件 [功能名称|业务编码|功能分类]#排序条件  [功能名称|业务编码|功能分类|功能排序列]");
        mapLog.put("resource/delFuncByFuncId", "delFuncByFuncId()/RESOURCE-023/删除功能信息/资源/功能ID");
        mapLog.put("resource/delFuncByFuncCode", "delFuncByFuncCode()/RESOURCE-024/删除功能信息/资源/业务系统ID#功能业务编码");
        mapLog.put("resource/getFuncTreeByFuncId", "getFuncTreeByFuncId()/RESOURCE-025/查询功能树信息/资源/用户ID#功能ID#功能类型");
        mapLog.put("resource/getFuncTree", "getFuncTree()/RESOURCE-026/查询功能树/资源/用户ID#业务系统ID#功能类型");
        mapLog.put("resource/addFunc", "addFunc()/RESOURCE-027/注册功能/资源/用户ID#功能ID#功能#权限对象");
        mapLog.put("resource/addFuncs", "addFuncs()/RESOURCE-028/注册功能树/资源/用户ID#功能ID#功能节点");
        mapLog.put("resource/getDataSetByOrgRoleFunc", "getDataSetByOrgRoleFunc()/RESOURCE-029/查询数据信息/资源/业务组织角色ID#功能ID");
        mapLog.put("resource/getDataSetByOrgRolePer", "getDataSetByOrgRolePer()/RESOURCE-030/查询数据信息/资源/业务组织角色ID#权限对象ID");
        mapLog.put("resource/getDataSetByOrgRoleId", "getDataSetByOrgRoleId()/RESOURCE-031/查询数据信息/资源/业务组织角色ID#");
        mapLog.put("resource/getDataSetByUserFunc", "getDataSetByUserFunc()/RESOURCE-032/查询数据信息/资源/用户ID#功能ID");
        mapLog.put("resource/getDataSetByUserPer", "getDataSetByUserPer()/RESOURCE-033/查询数据信息/资源/用户ID#权限对象ID");
        mapLog.put("resource/getDataSetByUserId", "getDataSetByUserId()/RESOURCE-034/查询数据信息/资源/用户ID#");
        mapLog.put("resource/getSubFuncsByFuncId", "getSubFuncsByFuncId()/RESOURCE-035/分页查询当前功能下的子功能集合/资源/功能ID#过滤参数#排序#页面记录条数#页面索引编号#是否需要计算总数");
        mapLog.put("resource/getDeployUrlByFuncId", "getDeployUrlByFuncId()/RESOURCE-036/查询部署地址/资源/功能ID");
        mapLog.put("resource/getFirstLayerFuncs", "getFirstLayerFuncs()/RESOURCE-037/查询功能信息/资源/业务系统ID#功能类别#过滤参数#排序");
        mapLog.put("resource/getSubFuncs", "getSubFuncs()/RESOURCE-038/查询功能信息/资源/业务系统ID#功能类别#过滤参数#排序");
        mapLog.put("resource/hasUrlByBusiId", "hasUrlByBusiId()/RESOURCE-039/判断功能权限/资源/用户ID#业务系统ID#功能URL");
        mapLog.put("resource/getFuncsByParentId", "getFuncsByParentId()/RESOURCE-040/查询功能信息/资源/功能ID#过滤参数#排序");
        mapLog.put("resource/getFuncsPath", "getFuncsPath()/RESOURCE-041/查询功能路径/资源/业务系统ID#过滤参数#排序");
        mapLog.put("resource/getPermissionsBySysIdAndRoleIdAndFuncId", "getPermissionsBySysIdAndRoleIdAndFuncId()/RESOURCE-042/根据功能id、业务角色id取得业务角色拥有的该功能id下的权限对象的集合/资源/业务系统ID#业务角色id#功能ID");

        mapLog.put("bizRoleGroup/getRoleGroup", "getRoleGroupByRoleGroupId->getRoleGroup/ROLES-001/查询业务角色分组信息/业务角色分组/角色分组ID");
        mapLog.put("bizRoleGroup/findRoleGroup", "getRoleGroup->findRoleGroup/ROLES-002/查询业务角色分组信息/业务角色分组/业务应用ID#角色分组名称");

        mapLog.put("bizRoleController/getRoleById", "getRoleByRoleId->getRoleById/ROLES-003/查询业务角色信息/业务角色/业务角色ID");
        mapLog.put("bizRoleController/getRoleListByNameAndAppId", "getRolesByRoleName->getRoleListByNameAndAppId/ROLES-004/查询业务角色信息/业务角色/业务应用ID#业务角色名称");
        mapLog.put("bizRoleController/getRoleByRoleGroupId", "getRolesByRoleGroupID->getRoleByRoleGroupId/ROLES-005/查询业务角色信息/业务角色/角色分组ID#业务角色名称#业务角色编码");

        mapLog.put("orgRole/getIscRoleLayerByOrgsByIds", "getOrgRolesByIds->getIscRoleLayerByOrgsByIds/ROLES-006/查询业务组织角色信息/组织角色/组织角色ID集合");
        mapLog.put("orgRole/getIscRoleLayerByOrgByName", "getOrgRolesByName->getIscRoleLayerByOrgByName/ROLES-007/查询业务组织角色信息/组织角色/业务应用ID#组织角色名称");
        mapLog.put("orgRole/getRolesByUser", "getOrgRolesByUserId->getRolesByUser/ROLES-008/查询业务组织角色信息/组织角色/用户ID#业务应用ID#过滤参数");
        mapLog.put("orgRole/getIscRoleLayerByOrgId", "getOrgRolesByBusiOrgId->getIscRoleLayerByOrgId/ROLES-009/查询业务组织角色信息/组织角色/业务应用ID#业务组织单元ID#过滤参数#排序参数");
        mapLog.put("orgRole/getIscRoleLayerByRoleId", "getOrgRolesByRoleId->getIscRoleLayerByRoleId/ROLES-010/查询业务组织角色信息/组织角色/业务角色ID#过滤参数#排序参数");
        mapLog.put("orgRole/getOrgPathByOrgRoleId", "getOrgRolePathByOrgRoleId->getOrgPathByOrgRoleId/ROLES-011/查询业务组织角色信息/组织角色/业务组织角色ID");
        mapLog.put("orgRole/getOrgRoleBySystemId", "getOrgRoles->getOrgRoleBySystemId/ROLES-012/查询业务组织角色信息/组织角色/业务应用ID#过滤参数#排序参数#分页大小#分页页码");
        mapLog.put("orgRole/getOrgRolesByPage", "getOrgRolesByOrgId->getOrgRolesByPage/ROLES-013/查询业务组织角色信息/组织角色/业务应用ID#业务组织单元ID#过滤参数#排序参数#分页大小#分页页码");

        // These reads run once, during class initialization, so ConfigHolder must already hold its
        // configuration. An exception thrown here fails initialization with
        // ExceptionInInitializerError.
        invokeSysName = ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysName();
        invokeSysId = ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysId();
        iscache = Boolean.toString(ConfigHolder.iscache());
    }

    /**
     * Uses only the first three fields of the table value, so it also works for three-field
     * entries. operTypeName is passed through exactly as the caller gives it.
     */
    public static void writeLog(String method, Object content, String operTypeName) {
        String module = mapLog.get(method);
        if (null != module) {
            // For "user/getLoginUser" the split yields "userLoginAuth->getLoginUser",
            // "IDENTITY-009", "用户登录验证", "身份认证" and "用户登录名", and indexes 0 to 2 are used below.
            String[] moduleArr = module.split("/");
            LogMsgBean msgBean = new LogMsgBean();
            msgBean.setModuleName(moduleArr[0]);
            msgBean.setModuleCode(moduleArr[1]);
            msgBean.setInvokeSysName(invokeSysName);
            msgBean.setInvokeSysId(invokeSysId);
            // Example: content "abc" for user/getLoginUser gives "接口服务>用户登录验证：abc". A null content
            // appends the text "null".
            msgBean.setLogContent(new StringBuilder("接口服务>").append(moduleArr[2]).append("：").append(content).toString());
            msgBean.setOperTypeName(operTypeName);
            // Login time and operation time come from two separate new Date() calls, so the two
            // values can differ slightly.
            msgBean.setLoginTime(new Date().getTime());
            // Reads the configuration at call time rather than using invokeSysName, which was
            // cached at class load.
            msgBean.setSysName(ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysName());
            msgBean.setOperationTime(new Date().getTime());
            msgBean.setLogType("5");
            msgBean.setSysId("1");
            // The log level is also read from the configuration on every call.
            msgBean.setLogLevel(ConfigHolder.getServiceAgentConfiguration().getLogConfig().getLogLevel());
            try {
                ProducerMsg.sendMsg(msgBean);
            } catch (Exception e) {
                log.error("发送日志信息失败", e);
            }
        } else {
            // When the key is unknown nothing is sent; only this error line, which names the path,
            // is written.
            log.error(new StringBuilder("接口服务模块初始化数据不全，无对应的").append(method).append("键值").toString());
        }
    }

    /**
     * 写日志到MQ 发送日志信息到消息中间件
     *
     * @param uri                调用相应类和方法
     * @param content            相应内容参数（选填）
     * @param params             具体参数值 （选填）
     * @param startTime          时间（必填）
     * @param operateTime        时间（必填）
     * @param endTime            时间（必填）
     * @param state              true或false 调用状态（必填）
     * @param exceptionMsg       异常信息（选填）
     * @param invokeSysIdInput   调用方系统ID（未使用，取配置中的值）
     * @param invokeSysNameInput 调用方系统名称（未使用，取配置中的值）
     * @param otherParams        其他参数信息，可以为空（未使用）
     */
    public static void writeLog(String uri, String content, Object[] params, Date startTime, Date operateTime, Date endTime, boolean state, String exceptionMsg, String invokeSysIdInput, String invokeSysNameInput, Object otherParams) {
        // A null uri also ends in the error branch, because HashMap.get(null) finds no entry for
        // it.
        String module = mapLog.get(uri);
        if (null != module) {
            String[] moduleArr = module.split("/");
            LogMsgBean msgBean = new LogMsgBean();
            msgBean.setInvokeSysName(invokeSysName);
            msgBean.setInvokeSysId(invokeSysId);
            msgBean.setSysName(invokeSysName);
            msgBean.setSysId(invokeSysId);
            // Carries the iscache flag, as the text "true" or "false", captured at class load, not
            // the operation type passed by callers.
            msgBean.setOperTypeName(iscache);
            // This overload copies only the name (index 0) and the category (index 3) from the
            // table value. The code and description are not set.
            msgBean.setModuleName(moduleArr[0]);
            msgBean.setInterfaceType(moduleArr[3]);
            // The boolean call state becomes "Y" for success and "N" for failure.
            if (state) {
                msgBean.setInterfaceState("Y");
            } else {
                msgBean.setInterfaceState("N");
            }
            // startTime, operateTime and endTime must all be non-null, because getTime() is called
            // on each of them.
            msgBean.setStartTime(startTime.getTime());
            msgBean.setOperationTime(operateTime.getTime());
            msgBean.setEndTime(endTime.getTime());

            StringBuffer paramContent = new StringBuffer("参数->");
            String formParam = moduleArr[4];
            // formParam is never null here, because split does not produce null elements.
            // "".endsWith(x) is true only for an empty x, and "#".endsWith(x) is true for "" or
            // "#", so a parameter list of "#" (as in DOMAIN-002) logs "无". A value with fewer than
            // five "/" segments throws ArrayIndexOutOfBoundsException above.
            if (null == formParam || "".endsWith(formParam) || "#".endsWith(formParam)) {
                paramContent.append("无");
            } else {
                // Worked example: for "user/getUsersByOrgRole" the five names pair by index with
                // params {a,b,c,d,e}. The result is "参数->组织角色ID:a,排序字段:b,用户姓名:c,用户登录名:d,用户ID:e".
                String[] ps = formParam.split("#");
                // params must be non-null and hold at least as many elements as there are names;
                // any extra elements are ignored. A null element is rendered as "null".
                for (int i = 0; i < ps.length; i++) {

                    // Only the first pair is written without a leading comma, which keeps the
                    // separators between pairs.
                    if (i == 0) {
                        paramContent.append(ps[i] + ":" + params[i]);
                    } else {
                        paramContent.append(new StringBuilder(",").append(ps[i]).append(":").append(params[i]).toString());
                    }
                }
            }
            StringBuffer exceptionContent = new StringBuffer("其他信息->");
            // "".endsWith(exceptionMsg) is true only for an empty string, so a null or empty
            // message gives "无".
            if (null == exceptionMsg || "".endsWith(exceptionMsg)) {
                exceptionContent.append("无");
            } else {
                exceptionContent.append(exceptionMsg);
            }
            // The final text is params, other information and content, joined by '/'. With a null
            // content, as the post helpers pass, this gives for example
            // "参数->用户ID:u1/其他信息->无/null".
            msgBean.setLogContent(paramContent + "/" + exceptionContent + "/" + content);
            try {
                // The send decision reads islog on every call. The other writeLog overload sends without this check.
                if (ConfigHolder.islog()) {
                    ProducerMsg.sendMsg(msgBean);
                }
            } catch (Exception e) {
                log.error("发送日志信息失败", e);
            }
        } else {
            log.error(new StringBuilder("接口服务模块初始化数据不全，无对应的").append(uri).append("键值").toString());
        }
    }

    /**
     * Reads the configuration on every call rather than using the values cached at class load.
     */
    public static String getAppId() {
        return ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysId();

    }

    public static String getAppName() {
        return ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysName();
    }


    /**
     * The only instance method; it delegates to the static three-argument writeLog, and
     * isGetDataForCache becomes the operTypeName.
     */
    public void sendLogMsg(String method, String jsonQueryString, String isGetDataForCache) {

        writeLog(method, jsonQueryString, isGetDataForCache);

    }

    public static void postLogMsgInvokeSuccess(String url, Date startTime, Object[] params) {

        // startTime fills both the start time and the operation time, and the end time is taken at
        // the moment of the call.
        writeLog(url, null, params, startTime, startTime, new Date(), true, null, getAppId(), getAppName(), null);

    }

    public static void postLogMsgInvokeFail(String url, Date startTime, String errMsg, Object[] params) {

        // errMsg goes into the "其他信息->" part of the log content; a null or empty errMsg is logged
        // as "无".
        writeLog(url, null, params, startTime, startTime, new Date(), false, errMsg, getAppId(), getAppName(), null);

    }

    /**
     * The map's entries as {key=value, ...}; a null map gives "null".
     */
    public static String resourceFilterParams(Map<?, ?> params) {
        return String.valueOf(params);
    }

    public static String resourceOrderParams(String[] order) {
        // Formats the order array with commons-lang reflection-based toString, so the element
        // values appear in the text, unlike String.valueOf on an array.
        return ToStringBuilder.reflectionToString(order);
    }


}

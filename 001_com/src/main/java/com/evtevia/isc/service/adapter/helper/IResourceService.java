/*
 * Declares the contract for a resource service that looks up permission objects, functions,
 * function trees and data ranges by user, role, organisation role, business system, business code
 * or URL, answers yes/no access checks, and registers or deletes function nodes. Every method is
 * abstract and declares Exception, so callers must handle failures from any implementation. Most
 * methods carry a @Log annotation giving the shared type, a readable name, one label per argument
 * in call order, and a "RESOURCE-" code. The six data-range lookups and the four-argument
 * getFuncTreeByRoleId overload carry no @Log.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.complex.FunctionContext;
import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.resource.DataSet;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;
import java.util.Map;

/** 资源服务接口 */
public interface IResourceService {
    public static final String typeResource = "资源";

    /**
     * @param perObjIds 权限对象ID集合 <li>根据权限对象ID集合取得权限对象信息
     */
    @Log(
        type = typeResource,
        name = "根据权限对象ID集合取得权限对象信息",
        params = { "权限对象ID集合" },
        code = "RESOURCE-001")
    abstract public List<PermissionObject> getPermissionObjectsByPerObjId(String[] perObjIds)
            throws Exception;

    /**
     * @param systemId 业务系统标识 perObjName 权限对象名称 <li>根据业务系统标识和权限对象名称取得权限对象信息
     */
    @Log(
        type = typeResource,
        name = "根据权限对象名称取得权限对象信息",
        params = { "业务系统ID", "权限对象名称" },
        code = "RESOURCE-002")
    abstract public List<PermissionObject> getPermissionObjectsByPerObjName(String systemId,
            String perObjName) throws Exception;

    /**
     * @param funcId 功能ID <li>根据功能ID获取与之关联的权限对象
     */
    @Log(
        type = typeResource,
        name = "根据功能ID获取权限对象",
        params = { "功能ID" },
        code = "RESOURCE-003")
    abstract public List<PermissionObject> getPermissionObjectsByfuncId(String funcId)
            throws Exception;

    /**
     * @param userId 用户ID funcId 功能ID <li>用户获取功能下的权限对象集合
     */
    @Log(
        type = typeResource,
        name = "用户访问功能下的权限对象",
        params = { "用户ID", "功能ID" },
        code = "RESOURCE-004")
    abstract public List<PermissionObject> getPermissionObjects(String userId, String funcId)
            throws Exception;

    /**
     * @param userId 用户ID fucId 功能ID <li>判别用户访问功能是否有权限
     */
    @Log(
        type = typeResource,
        name = "用户访问功能鉴别",
        params = { "用户ID", "功能ID" },
        code = "RESOURCE-005")
    abstract public boolean hasPermitUserFuncId(String userId, String fucId) throws Exception;

    /**
     * @param userId 用户ID systemId 业务系统ID func_cde 业务编码 <li>判别用户访问功能是否有权限
     */
    @Log(
        type = typeResource,
        name = "用户访问功能鉴别",
        params = { "用户ID", "业务系统ID", "业务编码" },
        code = "RESOURCE-007")
    public boolean hasPermitUserFuncCode(String userId, String systemId, String func_cde)
            throws Exception;

    /**
     * @param userId 用户ID perObjId 权限对象ID <li>判别用户访问权限对象是否有权限
     */
    @Log(
        type = typeResource,
        name = "用户访问权限对象鉴别",
        params = { "用户ID", "权限对象ID" },
        code = "RESOURCE-006")
    abstract public boolean hasPermitUserPerObject(String userId, String perObjId) throws Exception;

    /**
     * @param userId 用户ID parentFuncId 父功能ID func 功能 <li>创建功能节点
     */
    @Log(
        type = typeResource,
        name = "在指定功能节点下注册功能节点",
        params = { "用户ID", "父功能ID", "权限对象集合" },
        code = "RESOURCE-027")
    public void addFunc(String userId, String parentFuncId, Function func,
            List<PermissionObject> perObjs) throws Exception;

    /**
     * @param userId 用户ID parentFuncId 父功能ID funcTree 功能树 <li>创建功能子树
     */
    @Log(
        type = typeResource,
        name = "在指定功能节点下注册功能子树",
        params = { "用户ID", "父功能ID", "功能树" },
        code = "RESOURCE-028")
    public void addFuncs(String userId, String parentFuncId, FunctionNode funcTree)
            throws Exception;

    /**
     * @param 功能ID <li>删除功能节点
     */
    @Log(
        type = typeResource,
        name = "删除指定的功能节点",
        params = { "功能ID" },
        code = "RESOURCE-023")
    public void delFuncByFuncId(String funcId) throws Exception;

    /**
     * @param systemId 业务系统ID fucCode 功能业务编码 <li>删除功能节点
     */
    @Log(
        type = typeResource,
        name = "删除指定的功能节点",
        params = { "业务系统ID", "功能业务编码" },
        code = "RESOURCE-024")
    public void delFuncByFuncCode(String systemId, String fucCode) throws Exception;

    /**
     * @param userId 用户ID systemId 业务系统标识 funcType 功能分类 <li>取得当前用户在指定业务系统的功能树
     */
    @Log(
        type = typeResource,
        name = "获取当前用户在指定业务系统下的功能子树",
        params = { "用户ID", "业务系统ID", "功能分类" },
        code = "RESOURCE-026")
    public FunctionTree getFuncTree(String userId, String systemId, String funcType)
            throws Exception;

    /**
     * @param parentFuncId userId 用户ID <li>递归地获取当前用户在指定功能下的功能子树
     */
    @Log(
        type = typeResource,
        name = "递归地获取当前用户在指定功能下的功能子树",
        params = { "用户ID", "功能ID", "功能分类" },
        code = "RESOURCE-025")
    public FunctionNode getFuncTreeByFuncId(String userId, String parentFuncId, String funcType)
            throws Exception;

    /**
     * @param 合法的功能标识字符串集合 <li>根据功能标识集合批量获取功能集合
     */
    @Log(
        type = typeResource,
        name = "根据功能标识集合批量获取功能集合",
        params = { "功能ID集合" },
        code = "RESOURCE-008")
    public List<Function> getFuncsByIds(String[] fucId) throws Exception;

    /**
     * @param systemId 业务系统ID fucCode 业务编码 <li>根据业务编码获取功能集合
     */
    @Log(
        type = typeResource,
        name = "根据功能标识集合批量获取功能集合",
        params = { "业务系统ID", "业务编码" },
        code = "RESOURCE-009")
    public List<Function> getFuncsByFuncCode(String systemId, String fucCode) throws Exception;

    /**
     * @param 业务系统标识, 合法条件集合, userId 用户ID <li>获取当前用户在指定业务系统和功能分类下的功能集合
     */
    @Log(
        type = typeResource,
        name = "获取当前用户在指定业务系统和功能分类下的功能集合",
        params = { "业务系统ID", "功能分类", "过滤条件" },
        code = "RESOURCE-010")
    public List<Function> getUserPermitFuncs(String userId, String systemId, String funcCategory,
            Map<String, String> param) throws Exception;

    /**
     * @param 功能父节点标识 <li>根据功能父节点标识和用户标识获取当前用户有权限访问的子功能集
     */
    @Log(
        type = typeResource,
        name = "根据功能父节点标识和用户标识获取当前用户有权限访问的子功能集",
        params = { "用户ID", "功能ID", "过滤条件", "排序条件 " },
        code = "RESOURCE-011")
    public List<Function> getFuncsByParentId(String userId, String funcId,
            Map<String, String> param, String[] orderBy) throws Exception;

    /** 根据业务组织角色标识获取功能集合 */
    @Log(
        type = typeResource,
        name = "根据业务组织角色标识获取功能集合",
        params = { "业务组织角色ID", "过滤条件", "排序条件 " },
        code = "RESOURCE-012")

    public List<Function> getFuncsByOrgRoleId(String orgRoleId, Map<String, String> param,
            String[] orderBy) throws Exception;

    /** 根据业务角色标识获取功能集合 */
    @Log(
        type = typeResource,
        name = "根据业务角色标识获取功能集合",
        params = { "业务角色ID", "过滤条件", "排序条件 " },
        code = "RESOURCE-013")
    public List<Function> getFuncsByRoleId(String roleId, Map<String, String> param,
            String[] orderBy) throws Exception;

    /** 根据功能名称匹配功能 */
    @Log(
        type = typeResource,
        name = "根据功能名称匹配功能",
        params = { "系统ID", "功能名称", "排序条件 " },
        code = "RESOURCE-014")
    public List<Function> getFuncsByFuncName(String systemId, String funcName, String[] orderBy)
            throws Exception;

    /** 分页查询功能集合 */
    @Log(
        type = typeResource,
        name = "根据业务系统ID分页查询功能集合",
        params = { "业务系统ID", "业务系统ID", "排序条件", "页面记录条数", "页面索引编号", "是否需要计算总数" },
        code = "RESOURCE-015")
    public Paging getFuncs(String systemId, Map<String, String> param, String[] orderBy,
            int rowOfPage, int pageNum, boolean needTotalRows) throws Exception;

    /**
     * @param systemId 业务系统ID URL 功能链接地址 <li>获取功能链接在指定业务应用系统下的功能节点集合
     */
    @Log(
        type = typeResource,
        name = "获取功能链接在指定业务应用系统下的功能节点集合",
        params = { "业务系统ID", "功能链接地址" },
        code = "RESOURCE-016")
    public List<Function> getFuncsBySystemIDAndURL(String systemId, String URL) throws Exception;

    /** 判断当前用户是否拥有指定功能链接地址对应功能的访问权限 */
    @Log(
        type = typeResource,
        name = "判断当前用户是否拥有指定功能链接地址对应功能的访问权限",
        params = { "用户ID", "业务系统ID", "功能链接地址" },
        code = "RESOURCE-017")
    public boolean hasPermitURLObj(String userId, String systemId, String URL) throws Exception;

    /** 是否拥有指定功能节点下指定权限对象业务编码的使用权限 */
    @Log(
        type = typeResource,
        name = "是否拥有指定功能节点下指定权限对象业务编码的使用权限",
        params = { "用户ID", "功能ID", "权限对象编码" },
        code = "RESOURCE-018")
    public boolean hasFuncNodePerm(String userId, String funcId, String perCode) throws Exception;

    /** 根据权限对象业务编码集合返回对应权限对象集合 */
    @Log(
        type = typeResource,
        name = "根据权限对象业务编码集合返回对应权限对象集合",
        params = { "业务系统ID", "业务编号" },
        code = "RESOURCE-019")
    public List<PermissionObject> getPermObjectsByPerCodes(String systemId, String[] perCodes)
            throws Exception;

    /** 根据业务组织角色标识获取功能节点及功能节点的权限对象 */
    @Log(
        type = typeResource,
        name = "根据业务组织角色标识获取功能节点及功能节点的权限对象",
        params = { "业务组织角色标识", "过滤条件", "排序字段" },
        code = "RESOURCE-020")
    public List<FunctionContext> getFuncsObjByOrgRoleId(String orgRoleId,
            Map<String, String> param, String[] orderBy) throws Exception;

    /** 取得功能节点及功能节点的权限对象 */
    @Log(
        type = typeResource,
        name = "取得功能节点及功能节点的权限对象",
        params = { "用户ID", "系统ID", "功能分类", "过滤条件 " },
        code = "RESOURCE-021")
    public List<FunctionContext> getUserPermitionFuncs(String userId, String systemId,
            String inFuncType, Map<String, String> param) throws Exception;

    /** 取得功能节点及功能节点的权限对象 */
    @Log(
        type = typeResource,
        name = "取得功能节点及功能节点的权限对象",
        params = { "用户ID", "功能ID", "过滤条件 ", "排序条件" },
        code = "RESOURCE-022")
    public List<FunctionContext> getFuncContextByParentId(String userId, String parentFuncId,
            Map<String, String> param, String[] orderBy) throws Exception;

    /**
     * 根据功能ID查询业务系统的部署地址(URL)
     * 
     * @param funcId 功能ID
     * @return deployUrls
     */
    @Log(
        type = typeResource,
        name = "根据功能ID查询业务系统的部署地址(URL)",
        params = { "功能ID" },
        code = "RESOURCE-036")
    List<String> getDeployUrlByFuncId(String funcId) throws Exception;

    /**
     * 获取在指定业务系统下的第一层的功能
     * 
     * @param systemId 业务系统ID inFuncType 功能分类 param 过滤条件 orderBy 排序条件
     * @return 功能集合
     */
    @Log(
        type = typeResource,
        name = "获取在指定业务系统下的第一层的功能",
        params = { "业务系统ID", "功能分类", "过滤条件 ", "排序条件 " },
        code = "RESOURCE-037")
    public List<Function> getFirstLayerFuncs(String systemId, String inFuncType,
            Map<String, String> param, String[] orderBy) throws Exception;

    /**
     * 获取在指定业务系统下的除第一层外的功能
     * 
     * @param systemId 业务系统ID inFuncType 功能分类 param 过滤条件 orderBy 排序条件
     * @return 功能集合
     */
    @Log(
        type = typeResource,
        name = "获取在指定业务系统下的除第一层外的功能",
        params = { "业务系统ID", "功能分类", "过滤条件 ", "排序条件 " },
        code = "RESOURCE-038")
    public List<Function> getSubFuncs(String systemId, String inFuncType,
            Map<String, Object> param, String[] orderBy) throws Exception;

    /**
     * 判别用户访问业务线连接(URL)是否有权限
     * 
     * @param userId 用户ID businessSysId 业务系统标识 businessConn 业务处理连接(URL)
     * @return: true 有权限 false 没有权限
     */
    @Log(
        type = typeResource,
        name = "URL(即功能)在指定SystemId下判断",
        params = { "用户ID", "功能分类", "业务处理连接" },
        code = "RESOURCE-039")
    public boolean hasUrlByBusiId(String userId, String businessSysId, String businessConn)
            throws Exception;

    /**
     * 分页查询功能子节点集合
     * 
     * @param parentId 父节点功能ID
     * @param param 过滤参数
     * @param orderBy 排序字段
     * @param rowOfPage 每页记录数
     * @param pageNum 页索引编号
     * @param needTotalRows 是否需要计算总数
     * @return: Paging 分页后的功能子节点集合
     * @throws Exception
     */
    @Log(
        type = typeResource,
        name = "分页查询当前功能下的子功能集合",
        params = { "功能标识", "过滤条件", "排序条件", "页面记录条数", "页面索引编号", "是否需要计算总数" },
        code = "RESOURCE-035")
    public Paging getSubFuncsByFuncId(String parentId, Map<String, String> param, String[] orderBy,
            int rowOfPage, int pageNum, boolean needTotalRows) throws Exception;

    /**
     * 根据功能父节点标识获取子功能集合
     * 
     * @param parentId 功能父节点标识
     * @param param 过滤条件
     * @param orderBy 排序条件
     * @return: 指定功能的子功能集合
     * @throws Exception
     */
    @Log(
        type = typeResource,
        name = "根据功能父节点标识获取子功能集合",
        params = { "功能ID", "过滤条件", "排序条件 " },
        code = "RESOURCE-040")
    public List<Function> getFuncsByParentId(String parentId, Map<String, String> param,
            String[] orderBy) throws Exception;

    /** 查询功能到功能根节点的路径 */
    @Log(
        type = typeResource,
        name = "查询功能到功能根节点的路径",
        params = { "业务系统ID", "过滤条件", "排序条件 " },
        code = "RESOURCE-040")
    public List<List<Function>> getFuncsPath(String sysId, Map<String, String> param,
            String[] orderBy) throws Exception;

    /** 获取业务角色拥有当前功能的权限对象 */
    @Log(
        type = typeResource,
        name = "获取业务角色拥有当前功能的权限对象",
        params = { "业务系统ID", "业务角色Id", "功能Id" },
        code = "RESOURCE-040")
    public List<PermissionObject> getPermissionsBySysIdAndRoleIdAndFuncId(String sysId,
            String roleId, String funcId) throws Exception;

    /* 根据业务角色获得资源树 */
    @Log(
        type = typeResource,
        name = "根据业务角色获得资源树",
        params = { "业务角色Id" },
        code = "RESOURCE-040")
    public FunctionTree getFuncTreeByRoleId(String roleId) throws Exception;

    /** 业务角色对应的功能范围 */
    List<DataSet> getDataSetByOrgRoleFunc(String orgRoleId, String funcId) throws Exception;

    /** 业务角色映射权限对象范围 */
    List<DataSet> getDataSetByOrgRolePer(String orgRoleId, String perObjId) throws Exception;

    /** 业务角色所有数据范围 */
    List<DataSet> getDataSetByOrgRoleId(String orgRoleId) throws Exception;

    /** 用户对应的功能对应的数据范围 */
    List<DataSet> getDataSetByUserFunc(String userId, String funcId) throws Exception;

    /** 用户对应的权限对象对应的数据范围 */
    List<DataSet> getDataSetByUserPer(String userId, String perObjId) throws Exception;

    /** 用户所有数据范围 */
    List<DataSet> getDataSetByUserId(String userId) throws Exception;

    /** 根据业务角色获得资源树带过滤条件 */
    FunctionTree getFuncTreeByRoleId(String roleId, String inFuncType, String userId,
            String fatherFuncId) throws Exception;

}

package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.BusiOrgTree;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.organization.Dimensionality;
import com.evtevia.isc.core.orm.organization.OrgExtenProp;
import com.evtevia.isc.core.orm.organization.OrganizationNature;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;
import java.util.Map;

public interface IOrganizationService {
    final static String typeBusiorg = "业务组织";
    
    /*
     * Function  : 根据业务系统ID获取维度信息
     * @param systemId:String;
     * @return List<Dimensionality>
     */
    @Log(type=typeBusiorg, name="根据业务系统ID获取维度信息",params="业务系统ID",code="ORGANIZATION-001")
    public List<Dimensionality> getDimensionality(String systemId) throws Exception;
    
    /*
     * Function  : 根据业务组织单元性质ID获取业务组织单元性质信息
     * @param orgNatureId:String;
     * @return List<OrganizationNature>
     */
    @Log(type=typeBusiorg, name="根据业务组织单元性质ID获取业务组织单元性质信息",params="业务组织单元性质ID",code="ORGANIZATION-002")
    public List<OrganizationNature> getOrgProperty(String orgNatureId) throws Exception;

    /*
     * Function  : 根据系统ID获取其下可用的业务组织单元性质信息
     * @param systemId:String;
     * @param params:Map<String, Object>;
     * @return List<OrganizationNature>
     */
    @Log(type=typeBusiorg, name="根据业务系统ID及业务组织单元性质信息获取业务组织属性信息",params={"业务系统ID","业务组织单元性质信息"},code="ORGANIZATION-003")
    public List<OrganizationNature> getOrgProperty(String systemId, Map<String, Object> params)  throws Exception;
    
    /*
     * Function  : 根据自定义性质ID获取业务组织自定义性质信息
     * @param   orgExtenPropId  自定义性质ID
     * @return List<OrgExtenProp>
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织自定义性质ID获取业务组织自定义性质信息",params="业务组织自定义性质ID",code="ORGANIZATION-004")
    public List<OrgExtenProp> getOrgExtenProperty(String orgExtenPropId) throws Exception;

    /*
     * Function  : 根据系统ID获取该系统可用的自定义性质
     * @param   systemId  业务系统ID
     * @param   params  业务组织自定义性质信息
     * @return List<OrgExtenProp>
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务系统ID与业务组织自定义性质信息取得业务组织自定义性质信息",params={"业务系统ID","业务组织自定义性质信息"},code="ORGANIZATION-005")
    public List<OrgExtenProp> getOrgExtenProperty(String systemId, Map<String, Object> params)  throws Exception;

	/*
     * Function  : 根据一个多个ID取得相应的业务组织单元信息
     * @param   orgIds 业务组织ID
     * @return List<BusinessOrganization>
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织单元标识集合批量获取业务组织单元信息",params="业务组织ID集合",code="ORGANIZATION-006")
    public List<BusinessOrganization> getBusiOrgsByIds(String[] orgIds) throws Exception;
    
    /*
     * Function  : 根据业务组织单元名称获取特定业务系统内匹配的业务组织单元信息
     * @param   systemId   String;  业务系统识别信息
     * @param orgName    String;    业务组织单元名称
     * @return  List<BusinessOrganization>  业务单位信息列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织单元名称获取业务组织单元信息",params={"业务系统Id","业务组织名称"},code="ORGANIZATION-007")
    public List<BusinessOrganization> getBusiOrgsByOrgName(String systemId, String orgName)  throws Exception;
    
    /*
     * Function  : 获取用户所在的业务组织单元信息
     * @param   userId       String;  用户的用户编码
     * @param   systemId     String;  业务系统编码
     * @return  List<BusinessOrganization>  用戶所在的业务组织单元列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据用户ID获取用户所在的业务组织单元信息",params={"用户ID","业务系统Id"},code="ORGANIZATION-008")
    public List<BusinessOrganization> getBusiOrgByUserId(String userId, String systemId)  throws Exception;

    /*
     * Function  : 根据一个业务组织单元，查询他上级对口的业务组织单元
     * @param orgId   String;  业务组织单元标识信息(*单个业务组织标识*)
     * @return  List<BusinessOrganization> 业务单位信息列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织ID获取业务组织上级对口业务组织信息",params={"业务组织ID"},code="ORGANIZATION-009")
    public List<BusinessOrganization> getSuperCorrespondOrg(String orgId)  throws Exception;
    
    /*
     * Function  : 获取业务系统业务组织机构树的第一层组织单元集合
     * @param systemId    String;  业务系统标识
     * @param params   Map<String, Object>;  业务组织信息参数
     * @param sortfiled String[];  排序字段
     * @return  List<BusinessOrganization> 业务单位信息列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="获取业务系统业务组织机构树的第一层组织单元集合",params={"业务系统ID","业务组织信息参数","业务组织排序字段 "},code="ORGANIZATION-010")
    public List<BusinessOrganization> getChildOrgsBySystemId(String systemId, Map<String, Object> params, String[] sortfiled)  throws Exception;
    
	/*
	 * Function  : 根据业务组织单元名称获取指定业务系统下匹配的业务组织机构树
	 * @param systemId   String;  业务系统标识
	 * @param orgName    String;  业务单位名称
	 * @return  具体查看返回类 BusiOrgTree
	 * @throws Exception
	 */
    @Log(type=typeBusiorg, name="根据业务组织名称获取指定业务系统下匹配的业务组织机构树",params={"业务系统ID","业务组织名称 "},code="ORGANIZATION-011")
    public BusiOrgTree getMatchedOrgsByOrgName(String systemId, String orgName)  throws Exception;

    /*
     * 根据业务组织单元标识获取下一层业务组织单元集合
     * @param params  Map<String, Object>;  业务组织信息参数
     * @param orgId String;单位标识信息
     * @return List<BusinessOrganization> 业务单位信息列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织单元标识获取下一层业务组织单元集合",params={"业务组织单元ID","业务组织信息参数 "},code="ORGANIZATION-012")
    public List<BusinessOrganization> getChildBusiOrgsById(String orgId, Map<String, Object> params) throws Exception;

    /*
     * 根据业务组织单元标识递归获取下属业务组织单元集合
     * @param orgId String;机构标识信息
     * @return BusiOrgNode 业务单位节点
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织单元标识递归地获取下层业务组织单元集合",params={"业务组织单元ID"},code="ORGANIZATION-013")
    public BusiOrgNode getAllBusiOrgsById(String orgId) throws Exception;
  
	/*
	 * 根据当前节点返回完整路径的业务组织单元集合
	 * @param orgId  String;  业务单位标识信息(*单个业务单位标识*)
	 * @return  组织机构路径列表
	 * @throws Exception
	 */
    @Log(type=typeBusiorg, name="根据当前节点返回完整路径的业务组织单元集合",params={"业务组织ID"},code="ORGANIZATION-014")
	public List<BusinessOrganization> getOrgPathByOrgId(String orgId) throws Exception;

    /*
     * Function  : 根据业务系统ID分页查询业务组织集合
     * @param systemId    String;  业务系统标识
     * @param params   Map<String, Object>;  业务组织信息参数
     * @param sortfiled String[];  排序字段
     * @param pagesize int;   页面记录条数
     * @param pageindex int;    页面索引编号
     * @param isCountTotal boolean;  是否需要计算总数
     * @return  Paging 分页对象
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务系统ID分页查询业务组织集合",params={"业务系统ID","业务组织信息参数","业务组织排序字段 ","页面记录条数","页面索引编号","是否需要计算总数"},code="ORGANIZATION-015")
    public Paging getBussOrgs(String systemId, Map<String, Object> params, String[] sortfiled, int pagesize, int pageindex, boolean isCountTotal)  throws Exception;
    
    /*
     * Function  : 分页查询当前业务组织下的所有子业务组织集合
     * @param parentId    String;  父业务组织标识
     * @param params   Map<String, Object>;  业务组织信息参数
     * @param sortfiled String[];  排序字段
     * @param pagesize int;   页面记录条数
     * @param pageindex int;    页面索引编号
     * @param isCountTotal boolean;  是否需要计算总数
     * @return  Paging 分页对象
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织信息分页查询当前业务组织下的所有子业务组织集合",params={"业务组织ID","业务组织信息参数","业务组织排序字段 ","页面记录条数","页面索引编号","是否需要计算总数"},code="ORGANIZATION-016")
    public Paging getSubBussOrgs(String parentId, Map<String, Object> params, String[] sortfiled, int pagesize, int pageindex, boolean isCountTotal)  throws Exception;

    /*
     * 根据此节点返回完整路径的业务组织单元集合
     * @param systemId String; 业务系统标识
     * @param orgName 业务单位名称
     * @return  组织机构路径列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据当前节点返回完整路径的业务组织单元集合",params={"业务组织ID"},code="ORGANIZATION-016")
    List<List<BusinessOrganization>> getOrgsPathByOrgName(String systemId, String orgName) throws Exception;

    /*
     * Function  :根据统一编码获取业务组织实体
     * @param systemId    String;  业务系统标识
     * @param unifiedCode     String;  单位的统一编码
     * @return  业务组织实体列表
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="根据业务组织“统一编码”获取业务组织实体",params={"业务系统ID","统一编码"},code="ORGANIZATION-017")
    List<BusinessOrganization> getOrgByUnifiedCode(String systemId, String unifiedCode) throws Exception;

    /*
     * Function  : 返回该用户上级业务组织单元树中级别最低的业务组织单元
     * @param   systemId     String;  业务系统id
     * @param   userId       String;  用户id
     * @param   orgType      String;  组织类型(单位，部门，或其他自定义类型)
     * @return  满足条件的业务组织单元
     * @throws Exception
     */
    @Log(type=typeBusiorg, name="返回该用户上级业务组织单元树中级别最低的业务组织单元",params={"业务系统ID","用户Id","组织类型，单位，部门，或其他自定义类型"},code="ORGANIZATION-019")
    public BusinessOrganization getUpperOrgBySystemIdAndUserId(String systemId, String userId,String orgType)throws Exception;

 }

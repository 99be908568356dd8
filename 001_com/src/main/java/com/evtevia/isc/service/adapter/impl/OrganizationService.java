/*
 * Turns organization lookups into adapter requests. Each lookup method copies its ids, names or
 * filter map into a new request body. It forms an arguments string from the adapter's app id and a
 * numbered pattern. It then hands the path, that string, the body and a TypeReference to the
 * inherited process call, and returns what process gives back. Lookups keyed by one id put it in a
 * LinkedHashMap from mapBuilder and send the JSON text; the rest fill an OrganizationParams from
 * organizationParamsBuilder and send that object. Both builders come in through the setters and
 * must be set before any lookup runs, since no lookup checks them for null.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.BusiOrgTree;
import com.evtevia.isc.core.orm.complex.OrganizationParams;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.organization.Dimensionality;
import com.evtevia.isc.core.orm.organization.OrgExtenProp;
import com.evtevia.isc.core.orm.organization.OrganizationNature;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.builder.MapBuilder;
import com.evtevia.isc.service.adapter.builder.OrganizationParamsBuilder;
import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.utils.JsonUtil;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter that turns each organization lookup into a request path, an arguments string and a body,
 * and passes them to process with a TypeReference. The TypeReference fields are anonymous
 * subclasses so that Jackson keeps the full generic type, such as
 * List<List<BusinessOrganization>>, which erasure would otherwise drop. The type chosen decides
 * what process returns.
 */
public class OrganizationService extends AdapterBaseService implements IOrganizationService
{
    /**
     * 日志对象
     */
    private static final Logger logger = LoggerFactory.getLogger(OrganizationService.class);

    /**
     * 地址-业务组织信息-list
     */
    private TypeReference<List<BusinessOrganization>> busiorgListTypeRef = new TypeReference<List<BusinessOrganization>>()
    {
    };

    /**
     * 地址-业务组织信息
     */
    private TypeReference<BusinessOrganization> busiorgTypeRef = new TypeReference<BusinessOrganization>()
    {
    };

    /**
     * 地址-分页（业务组织信息-list）
     */
    private TypeReference<Paging<List<BusinessOrganization>>> pagingBusiorgListTypeRef = new TypeReference<Paging<List<BusinessOrganization>>>()
    {
    };

    /**
     * 地址-业务组织信息-list-list
     */
    private TypeReference<List<List<BusinessOrganization>>> listBusiorgListTypeRef = new TypeReference<List<List<BusinessOrganization>>>()
    {
    };

    /**
     * 地址-业务组织维度-list
     */
    private TypeReference<List<Dimensionality>> dimgListTypeRef = new TypeReference<List<Dimensionality>>()
    {
    };

    /**
     * 地址-业务组织属性-list
     */
    private TypeReference<List<OrganizationNature>> orgNatureListTypeRef = new TypeReference<List<OrganizationNature>>()
    {
    };

    /**
     * 扩展属性
     */
    private TypeReference<List<OrgExtenProp>> orgExtProListTypeRef = new TypeReference<List<OrgExtenProp>>()
    {
    };

    /**
     * 业务组织树型结构
     */
    private TypeReference<BusiOrgTree> busiOrgTreeTypeRef = new TypeReference<BusiOrgTree>()
    {
    };

    /**
     * 业务实体节点信息
     */
    private TypeReference<BusiOrgNode> busiOrgNodeTypeRef = new TypeReference<BusiOrgNode>()
    {
    };
    /**
     * IOrganizationService参数转换
     */
    private OrganizationParamsBuilder organizationParamsBuilder;

    /**
     * HashMap转换器
     */
    private MapBuilder mapBuilder;

    /**
     * organizationParamsBuilder
     *
     * @return an instance of organizationParamsBuilder
     */
    public OrganizationParamsBuilder getOrganizationParamsBuilder()
    {
        return organizationParamsBuilder;
    }

    /**
     * Must be called before any lookup that fills an OrganizationParams, such as
     * getOrgProperty(systemId, param), getBusiOrgsByIds or getBussOrgs, because they call build on
     * this field directly.
     */
    public void setOrganizationParamsBuilder(OrganizationParamsBuilder organizationParamsBuilder)
    {
        this.organizationParamsBuilder = organizationParamsBuilder;
    }

    /**
     * mapBuilder
     *
     * @return an instance of mapBuilder
     */
    public MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /**
     * Must be called before getDimensionality, getOrgProperty(String),
     * getOrgExtenProperty(String), getAllBusiOrgsById and getOrgPathByOrgId, the lookups that
     * build their body from this field.
     */
    public void setMapBuilder(MapBuilder mapBuilder)
    {
        this.mapBuilder = mapBuilder;
    }

    /**
     * Runs sixteen distinct lookups in a fixed order with hard-coded sample values and discards
     * every result. getMatchedOrgsByOrgName is called twice. The first exception from any lookup
     * ends the run and propagates out of start.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    public void start() throws Exception
    {
        // A single sort clause, passed as the order list to both paging calls below.
        String[] orderStr =
        { "conent asc" };
        String systemId = "402881483c18585e013c185c01c10001";
        String orgName = "gjdw";
        String orgPropId = "123";
        String orgExtenPropId = "345";
        String userId = "1";
        String orgId = "123";
        String busiOrgId = "123";
        String unicode = "123";
        String orgType = "123";
        getDimensionality(systemId);
        getMatchedOrgsByOrgName(systemId, orgName);
        getOrgProperty(orgPropId);
        // A null map drives the branch where the name and type filters are never read from a map.
        getOrgProperty(systemId, null);
        getOrgExtenProperty(orgExtenPropId);
        getOrgExtenProperty(systemId, null);
        getBusiOrgsByIds(orderStr);
        getBusiOrgsByOrgName(systemId, orgName);
        getBusiOrgByUserId(userId, systemId);
        getSuperCorrespondOrg(orgId);
        getMatchedOrgsByOrgName(systemId, orgName);
        getChildBusiOrgsById(orgId, null);
        // Asks for pageSize 3 and pageNo 3 with isCalculate false and no filter map, so only
        // systemId and the order list reach the request.
        getBussOrgs(systemId, null, orderStr, 3, 3, false);
        getSubBussOrgs(busiOrgId, null, orderStr, 3, 3, false);
        getOrgsPathByOrgName(systemId, orgName);
        getOrgByUnifiedCode(systemId, unicode);
        getUpperOrgBySystemIdAndUserId(systemId, userId, orgType);

    }

    /**
     * Sends systemId as the only key of a map rendered to JSON text. For systemId "S1" the pattern
     * "getDimensionality_1_{0}" gets "S1" as its {0} value. No check runs first, so a null
     * systemId is passed on to both the body and the arguments string.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<Dimensionality> getDimensionality(String systemId) throws Exception
    {
        LinkedHashMap<String, Object> params = this.mapBuilder.build();
        params.put("systemId", systemId);
        String json = JsonUtil.toJson(params);
        // params.get reads back the value just stored, so the arguments string and the JSON body
        // always carry the same id.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getDimensionality_1_{0}",
                params.get("systemId"));
        return process("/organizationCategory/getDimensionalityBySystemIdUAPService", arguments, json, this.dimgListTypeRef);
    }

    /**
     * Looks up by one attribute id, sent under the key "attrbutId" as JSON text. It posts to a
     * different path from the two-argument overload below and fills only slot {0} of its pattern.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    public List<OrganizationNature> getOrgProperty(String orgPropId) throws Exception
    {
        LinkedHashMap<String, Object> params = this.mapBuilder.build();
        params.put("attrbutId", orgPropId);
        String json = JsonUtil.toJson(params);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgProperty_1_{0}",
                params.get("attrbutId"));
        return process("/organizationCategory/getAttributeById", arguments, json, this.orgNatureListTypeRef);
    }

    /**
     * Filters by systemId plus an optional name and type read from param under ORG_PRO_NAME and
     * ORG_PRO_TYPE. A null param skips both reads. A map without a key sets that field to null. A
     * non-String value under either key throws ClassCastException. The OrganizationParams object
     * itself is the body here, not JSON text.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<OrganizationNature> getOrgProperty(String systemId, Map<String, Object> param) throws Exception
    {

        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        if (param != null)
        {
            orgParams.setName((String) param.get("ORG_PRO_NAME"));
            orgParams.setType((String) param.get("ORG_PRO_TYPE"));
        }
        // Values are read back through the getters, so the arguments string matches what the body
        // object holds. With systemId "S1", name "N" and type "T", slots {0}, {1} and {2} get
        // "S1", "N" and "T".
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgProperty_1_{0}_2_{1}_3_{2}",
                orgParams.getSystemId(), orgParams.getName(), orgParams.getType());
        return process("/organizationCategory/getAttributes", arguments, orgParams, this.orgNatureListTypeRef);
    }

    /**
     * Looks up by one extended-property id, sent under the key "orgExtenPropId" as JSON text from
     * the map builder.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<OrgExtenProp> getOrgExtenProperty(String orgExtenPropId) throws Exception
    {
        LinkedHashMap<String, Object> params = this.mapBuilder.build();
        params.put("orgExtenPropId", orgExtenPropId);
        String json = JsonUtil.toJson(params);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgExtenProperty_1_{0}",
                params.get("orgExtenPropId"));
        return process("/organizationCategory/getOrgExtenProperty", arguments, json, this.orgExtProListTypeRef);
    }

    /**
     * Follows the same steps as getOrgProperty(systemId, param), but reads the keys
     * ORG_EXTPROP_PRO_NAME and ORG_EXTPROP_PRO_TYPE and posts to the extended-property attribute
     * path. It shares the same null-map and cast rules.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<OrgExtenProp> getOrgExtenProperty(String systemId, Map<String, Object> param) throws Exception
    {
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        if (param != null)
        {
            orgParams.setName((String) param.get("ORG_EXTPROP_PRO_NAME"));
            orgParams.setType((String) param.get("ORG_EXTPROP_PRO_TYPE"));
        }

        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgExtenProperty_1_{0}_2_{1}_3_{2}",
                orgParams.getSystemId(), orgParams.getName(), orgParams.getType());
        return process("/organizationCategory/getAttributeExtenProp", arguments, orgParams, this.orgExtProListTypeRef);
    }

    /**
     * The id array is checked before the request object is built, and is then stored whole as the
     * ids field of the body.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getBusiOrgsByIds(String[] busiOrgIds) throws Exception
    {
        ParameterUtil.check("业务组织ID集合", busiOrgIds);
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setIds(busiOrgIds);

        // The (Object) cast makes the whole array a single value for {0}. Without it, a varargs
        // call would spread the ids over separate positions, while the pattern names only {0}.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getBusiOrgsByIds_1_{0}",
                (Object) orgParams.getIds());
        return process("/organization/getBusiOrgsByIds", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * Here the request object is built before systemId and orgName are checked. Both values are
     * then copied in and fill slots {0} and {1} of the pattern, in that order.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getBusiOrgsByOrgName(String systemId, String orgName) throws Exception
    {
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务组织名称", orgName);
        orgParams.setSystemId(systemId);
        orgParams.setName(orgName);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getBusiOrgsByOrgName_1_{0}_2_{1}",
                orgParams.getSystemId(), orgParams.getName());
        return process("/organization/getBusiOrgsByOrgName", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * The user id is stored in the generic id field, not through setUserId as
     * getUpperOrgBySystemIdAndUserId does. Neither argument is checked. The argument order, userId
     * then systemId, is kept in the pattern slots.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getBusiOrgByUserId(String userId, String systemId)
            throws Exception
    {
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setId(userId);
        orgParams.setSystemId(systemId);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getBusiOrgByUserId_1_{0}_2_{1}",
                orgParams.getId(), orgParams.getSystemId());
        return process("/organization/getBusiOrgByUserId", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * orgId is not checked; it goes into the id field and is the only value in both the body and
     * the arguments string.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getSuperCorrespondOrg(String orgId)
            throws Exception
    {
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setId(orgId);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getSuperCorrespondOrg_1_{0}",
                orgParams.getId());
        return process("/organization/getSuperCorrespondOrg", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * ORG_NAME, ORG_PROP and ORG_DIMENSION map to name, natureId and dimId, the same three keys
     * used by getChildBusiOrgsById, getBussOrgs and getSubBussOrgs. orderStr is set even when
     * null. Five slots are filled: systemId, the three filters, and the order array as {4}. The
     * request posts to the getFirstOrgBySystem path.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getChildOrgsBySystemId(String systemId, Map<String, Object> param, String[] orderStr)
            throws Exception
    {
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        if (param != null)
        {
            orgParams.setName((String) param.get("ORG_NAME"));
            orgParams.setNatureId((String) param.get("ORG_PROP"));
            orgParams.setDimId((String) param.get("ORG_DIMENSION"));
        }
        orgParams.setOrderStr(orderStr);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getChildOrgsBySystemId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}",
                orgParams.getSystemId(), orgParams.getName(), orgParams.getNatureId(),
                orgParams.getDimId(), orgParams.getOrderStr());
        return process("/organization/getFirstOrgBySystem", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * Both inputs are checked before the request object is built. The result is a single
     * BusiOrgTree decoded through busiOrgTreeTypeRef, not a list.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public BusiOrgTree getMatchedOrgsByOrgName(String systemId, String orgName) throws Exception
    {
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务组织名称", orgName);
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        orgParams.setName(orgName);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getMatchedOrgsByOrgName_1_{0}_2_{1}",
                orgParams.getSystemId(), orgParams.getName());
        return process("/organization/getMatchedOrgsByOrgName", arguments, orgParams, this.busiOrgTreeTypeRef);
    }

    /**
     * busiOrgId is checked first and stored as the id, with the three optional filters from the
     * map. Unlike getChildOrgsBySystemId, no order list is set, so the pattern has four slots, not
     * five.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getChildBusiOrgsById(String busiOrgId, Map<String, Object> param)
            throws Exception
    {
        ParameterUtil.check("业务组织ID", busiOrgId);
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setId(busiOrgId);
        if (param != null)
        {
            orgParams.setName((String) param.get("ORG_NAME"));
            orgParams.setNatureId((String) param.get("ORG_PROP"));
            orgParams.setDimId((String) param.get("ORG_DIMENSION"));
        }
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getChildBusiOrgsById_1_{0}_2_{1}_3_{2}_4_{3}",
                orgParams.getId(), orgParams.getName(), orgParams.getNatureId(), orgParams.getDimId());
        return process("/organization/getChildBusiOrgsById", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * The checked id is sent as JSON text under "busiOrgId". The answer is read as one
     * BusiOrgNode.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public BusiOrgNode getAllBusiOrgsById(String busiOrgId) throws Exception
    {
        ParameterUtil.check("业务组织ID", busiOrgId);
        LinkedHashMap<String, Object> params = this.mapBuilder.build();
        params.put("busiOrgId", busiOrgId);
        String json = JsonUtil.toJson(params);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getAllBusiOrgsById_1_{0}",
                params.get("busiOrgId"));
        return process("/organization/getAllBusiOrgsById", arguments, json, this.busiOrgNodeTypeRef);
    }

    /**
     * The id is stored under the key "busiOrgId", the same key getAllBusiOrgsById uses. For one
     * id, both send the same JSON body and differ only in path, pattern and result type.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getOrgPathByOrgId(String orgId) throws Exception
    {
        ParameterUtil.check("业务组织ID", orgId);
        LinkedHashMap<String, Object> params = this.mapBuilder.build();
        params.put("busiOrgId", orgId);
        String json = JsonUtil.toJson(params);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgPathByOrgId_1_{0}",
                params.get("busiOrgId"));
        return process("/organization/getOrgPathByOrgId", arguments, json, this.busiorgListTypeRef);
    }

    /**
     * Page arguments are checked through getConvertJson before systemId, so bad paging is caught
     * even when systemId is also invalid. With systemId "S1", no filter map, orderStr {"conent
     * asc"}, pageSize 3, pageNo 3 and isCalculate false, slot {0} is "S1", slots {1} to {3} get
     * whatever the fresh object holds, {4} is the order array, {5} and {6} are 3, and {7} is
     * false. The raw Paging return wraps a List<BusinessOrganization>, as pagingBusiorgListTypeRef
     * declares.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public Paging getBussOrgs(String systemId, Map<String, Object> filterStr, String[] orderStr, int pageSize, int pageNo, boolean isCalculate)
            throws Exception
    {
        getConvertJson().checkPageArgs(pageSize, pageNo);
        ParameterUtil.check("业务系统ID", systemId);
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        if (filterStr != null)
        {
            orgParams.setName((String) filterStr.get("ORG_NAME"));
            orgParams.setNatureId((String) filterStr.get("ORG_PROP"));
            orgParams.setDimId((String) filterStr.get("ORG_DIMENSION"));
        }
        orgParams.setOrderStr(orderStr);
        orgParams.setPageSize(pageSize);
        orgParams.setPageNo(pageNo);
        orgParams.setCalculate(isCalculate);
        // isCalculate is passed to the pattern directly; the other seven values are read back from
        // orgParams.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getBussOrgs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}",
                orgParams.getSystemId(), orgParams.getName(),
                orgParams.getNatureId(), orgParams.getDimId(), orgParams.getOrderStr(),
                orgParams.getPageSize(), orgParams.getPageNo(), isCalculate);
        return process("/organization/getBussOrgs", arguments, orgParams, this.pagingBusiorgListTypeRef);
    }

    /**
     * Follows the same steps and paging checks as getBussOrgs, but is keyed by busiOrgId in the id
     * field instead of systemId and posts to the getSubBussOrgs path. The slot order otherwise
     * matches exactly.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public Paging getSubBussOrgs(String busiOrgId, Map<String, Object> filterStr, String[] orderStr, int pageSize, int pageNo,
            boolean isCalculate) throws Exception
    {
        getConvertJson().checkPageArgs(pageSize, pageNo);
        ParameterUtil.check("业务组织ID", busiOrgId);

        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setId(busiOrgId);
        if (filterStr != null)
        {
            orgParams.setName((String) filterStr.get("ORG_NAME"));
            orgParams.setNatureId((String) filterStr.get("ORG_PROP"));
            orgParams.setDimId((String) filterStr.get("ORG_DIMENSION"));
        }
        orgParams.setOrderStr(orderStr);
        orgParams.setPageSize(pageSize);
        orgParams.setPageNo(pageNo);
        orgParams.setCalculate(isCalculate);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getSubBussOrgs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}",
                orgParams.getId(), orgParams.getName(), orgParams.getNatureId(),
                orgParams.getDimId(), orgParams.getOrderStr(), orgParams.getPageSize(),
                orgParams.getPageNo(), isCalculate);
        return process("/organization/getSubBussOrgs", arguments, orgParams, this.pagingBusiorgListTypeRef);
    }

    /**
     * Both inputs are checked before building. The nested listBusiorgListTypeRef lets Jackson turn
     * each inner list into BusinessOrganization objects instead of plain maps.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<List<BusinessOrganization>> getOrgsPathByOrgName(String systemId, String orgName) throws Exception
    {
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务组织名称", orgName);
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        orgParams.setName(orgName);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgsPathByOrgName_1_{0}_2_{1}",
                orgParams.getSystemId(), orgParams.getName());
        return process("/organization/getOrgsPathByOrgName", arguments, orgParams, this.listBusiorgListTypeRef);
    }

    /**
     * Neither systemId nor unicode is checked. Both are copied as given, so null values are passed
     * on to the body and the arguments string.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public List<BusinessOrganization> getOrgByUnifiedCode(String systemId, String unicode) throws Exception
    {
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        orgParams.setUnicode(unicode);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getOrgByUnifiedCode_1_{0}_2_{1}",
                orgParams.getSystemId(), orgParams.getUnicode());
        return process("/organization/getOrgByUnifiedCode", arguments, orgParams, this.busiorgListTypeRef);
    }

    /**
     * All three inputs are checked, in the order systemId, userId, orgType, before the request
     * object is built. This is the only lookup decoded through busiorgTypeRef, so it returns one
     * BusinessOrganization rather than a list.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    @Override
    public BusinessOrganization getUpperOrgBySystemIdAndUserId(String systemId, String userId, String orgType) throws Exception
    {
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("用户Id", userId);
        ParameterUtil.check("组织性质", orgType);
        OrganizationParams orgParams = this.organizationParamsBuilder.build();
        orgParams.setSystemId(systemId);
        orgParams.setUserId(userId);
        orgParams.setOrgType(orgType);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),
                "getUpperOrgBySystemIdAndUserId_1_{0}_2_{1}_3_{2}",
                orgParams.getSystemId(), orgParams.getUserId(), orgParams.getOrgType());
        return process("/organization/getUpperOrgBySystemIdAndUserId", arguments, orgParams, this.busiorgTypeRef);
    }

}

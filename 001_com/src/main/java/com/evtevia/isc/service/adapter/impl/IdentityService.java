/*
 * Wraps an identity service: it sends department, business-organization and user lookups, login
 * checks and password changes to remote endpoints through the inherited process and
 * process_customiz methods. Most public methods follow the same path. They check arguments with
 * ParameterUtil.check, take one IdentityParams from the injected identityParamsBuilder and copy
 * trimmed or encoded values into it. They then build an arguments string from the adapter
 * manager's appid and a per-method pattern, and post the params, as a JSON string or as the object
 * itself, to a fixed path. The reply is decoded through one of the shared TypeReference fields.
 * Login and password methods first hash and AES-encrypt each credential.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.identity.Department;
import com.evtevia.isc.core.orm.identity.IdentityParams;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.builder.IdentityParamsBuilder;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.utils.AESUtils;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;
import com.evtevia.isc.service.adapter.utils.StandardMd5EncyptUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The methods here only prepare request data and choose the endpoint path and result type;
 * sending, decoding, page checks and the adapter manager come from AdapterBaseService, since they
 * are called unqualified but not defined in this class.
 */
public class IdentityService extends AdapterBaseService implements IIdentityService {

    /**
     * Anonymous TypeReference subclasses keep the full generic type, such as List<Department>, at
     * runtime, so Jackson can decode a reply into the right element type; each one is created once
     * per instance and reused by every call that expects that shape.
     */
    private TypeReference<List<Department>> deptListTypeRef = new TypeReference<List<Department>>() {};
    private TypeReference<List<User>> userListTypeRef = new TypeReference<List<User>>() {};
    private TypeReference<User> userTypeRef = new TypeReference<User>() {};
    private TypeReference<List<BusinessOrganization>> busiorgListTypeRef = new TypeReference<List<BusinessOrganization>>() {};
    /**
     * Used by the three paged queries; they declare a raw Paging return type but decode the page
     * contents as lists of User.
     */
    private TypeReference<Paging<List<User>>> pagingUserTypeRef = new TypeReference<Paging<List<User>>>() {};
    private TypeReference<Department> departmentTypeRef = new TypeReference<Department>() {};
    private TypeReference<RestServerResult> restServerResultTypeRef = new TypeReference<RestServerResult>() {};

    private static final Logger logger = LoggerFactory.getLogger(IdentityService.class);
    
    /**
     * Each query method calls build() once at its start and fills only the IdentityParams it gets
     * back.
     */
    private IdentityParamsBuilder identityParamsBuilder;
    
    public IdentityParamsBuilder getIdentityParamsBuilder() {
        return identityParamsBuilder;
    }

    /**
     * This must be called before any query method runs, because every query dereferences
     * identityParamsBuilder; a null field makes the first build() call throw NullPointerException.
     */
    public void setIdentityParamsBuilder(IdentityParamsBuilder identityParamsBuilder) {
        this.identityParamsBuilder = identityParamsBuilder;
    }

    /**
     * Runs twelve lookups one after another with fixed sample values and discards their results;
     * since every call can throw and nothing is caught, the first failure stops the remaining
     * calls and propagates to the caller.
     */
    public void start() throws Exception {
        //测试方法
        String deptId="1";
        String propertyType="0";
        String orgId="1";
        String[] userIds={"1"};
        String[] orderStr={"conent asc"};
        String userName="soaadmin";
        String userLoginCode="12312";
        String systemId="402881483c18585e013c185c01c10001";
        String orgRoleId="23423";
        String userId="1";
        boolean isCalculate=false;
        Map<String, String> param=null;
        String attributeCode="32";
        String password="PASSWORD_PLACEHOLDER";
        String condition="qweqw"; 
        String orderByCondition="46456";
        String dynamicQueryStr = "select * from isc_resource";
        String dynamicOrderStr = "desc";
        getDepartmentById(deptId);
        getSubDepartment(deptId,propertyType);
        getRelationDepartmentByOrgId(orgId);
        getQuoteDepartmentByOrgId(orgId);
        getUserByIds(userIds);
        getUsersByName(userName);
        getUsersByLoginCode(userLoginCode);
        // Passing null for both the filter map and the order array selects the four-argument
        // overload and skips its filter block entirely.
        getUsersByOrg(systemId, orgId, null, null);
        getUsersByOrgRole(orgRoleId, null, null);
        getUserOrgPathByUserId(systemId, userId);
        // Arguments follow the signature order pageSize then pageNo, so this asks for pages of 2
        // users and page number 3.
        getUsers(systemId, null, null, 2, 3, isCalculate);
        // The two-argument overload is used here, so no province ID is sent.
        userLoginAuth(userName, password);
    }
    
    @Override
    public Department getDepartmentById(String deptId) throws Exception {
        IdentityParams identityParams = identityParamsBuilder.build();
        ParameterUtil.check("基准组织ID", deptId);
        // trim() runs after the check, and the trimmed value is read back through getDeptId, so
        // the JSON body and the arguments string carry the same text; for input " 1 " both carry
        // "1".
        identityParams.setDeptId(deptId.trim());
        String json = identityParams.toJsonNoEncoder();
        // The pattern numbers each slot, _1_{0} for the first value after it, and bulidString also
        // receives the appid from the adapter manager; the resulting string is handed to process
        // together with the JSON body.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getDepartmentById_1_{0}",identityParams.getDeptId());
        // The endpoint path is not derived from the method name, and the reply is decoded as a
        // single Department rather than a list.
        return process("/baseorg/getCoryDepartmentById", arguments, json, departmentTypeRef);
    }

    @Override
    public List<Department> getSubDepartment(String deptId,String propertyType)
            throws Exception {
        ParameterUtil.check("基准组织ID", deptId);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setDeptId(deptId);
        // propertyType is stored as the org attribute without any check, so it may be null; it
        // then fills slot {1} of the arguments pattern.
        identityParams.setOrgAttr(propertyType);
        String json = identityParams.toJsonNoEncoder();
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getSubDepartment_1_{0}_2_{1}",identityParams.getDeptId(),identityParams.getOrgAttr());
        return process("/baseorg/getDepartmentsById", arguments, json, deptListTypeRef);
    }

    @Override
    public List<Department> getRelationDepartmentByOrgId(String orgId)
            throws Exception {
        ParameterUtil.check("业务组织ID", orgId);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setOrgId(orgId.trim());
       String json = identityParams.toJsonNoEncoder();
       String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getRelationDepartmentByOrgId_1_{0}",identityParams.getOrgId());
        // Same request shape as getQuoteDepartmentByOrgId, but it targets a different path and
        // decodes a list instead of one Department.
        return process("/baseorg/getNDepartmentBySpecialOrgId", arguments, json, deptListTypeRef);
    }

    @Override
    public Department getQuoteDepartmentByOrgId(String orgId) throws Exception {
        ParameterUtil.check("业务组织ID", orgId);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setOrgId(orgId.trim());
        String json = identityParams.toJsonNoEncoder();
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getQuoteDepartmentByOrgId_1_{0}",identityParams.getOrgId());
        return process("/baseorg/getYDepartmentBySpecialOrgId", arguments, json, departmentTypeRef);
    }

    @Override
    public List<User> getUserByIds(String[] userIds) throws Exception {
        // The whole array is checked as one value before it is copied into the params.
        ParameterUtil.check("用户ID集合", userIds);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setUserIds(userIds);
        String json = identityParams.toJsonNoEncoder();
        // The array is wrapped in a one-element Object[] so that it fills {0} as a single value;
        // passed bare to a varargs parameter, its elements would be taken as separate arguments
        // instead.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUserByIds_1_{0}",new Object[]{identityParams.getUserIds()});
        return process("/user/getBulkUserInfo", arguments, json, userListTypeRef);
    }

    @Override
    public List<User> getUsersByName(String userName) throws Exception {
        ParameterUtil.check("用户姓名", userName);
        IdentityParams identityParams = identityParamsBuilder.build();
        // The name is trimmed but sent without URL encoding here, whereas the NAME filter in the
        // organization and paging queries is encoded.
        identityParams.setName(userName.trim());
        String json = identityParams.toJsonNoEncoder();
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByName_1_{0}",identityParams.getName());

        return process("/user/getUserByObject", arguments, json, userListTypeRef);
    }

    @Override
    public List<User> getUsersByLoginCode(String userLoginCode)
            throws Exception {
        ParameterUtil.check("用户登陆名", userLoginCode);
        IdentityParams identityParams = identityParamsBuilder.build();
        // The login code travels in the nameCode field, the same field that the login methods
        // later fill with ciphertext.
        identityParams.setNameCode(userLoginCode.trim());
        String json = identityParams.toJsonNoEncoder();
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByLoginCode_1_{0}",identityParams.getNameCode());
        return process("/user/getUsersByLoginCode", arguments, json, userListTypeRef);
    }

    @Override
    public List<User> getUsersByOrg(String systemId, String orgId,Map<String, String> param, String[] orderStr) throws Exception {
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务组织ID", orgId);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setBusiId(systemId.trim());
        identityParams.setOrgId(orgId.trim());
        // The order array is stored as given, and it may be null, as in start().
        identityParams.setOrderStr(orderStr);
        // Only the keys NAME, LOGIN_NAME and ID are read from the map, and any other key is
        // ignored; a null or empty map leaves all three fields unset, and a value that fails
        // ParameterUtil.notNullAndTrim is skipped.
        if (param != null && param.size() > 0) {
            String name = param.get("NAME");
            // Only the name is URL-encoded as UTF-8, so "a b" is sent as "a+b" and non-ASCII
            // characters as percent-escaped bytes; login name and ID go through trimmed only.
            if (ParameterUtil.notNullAndTrim(name)) {
                //进行url编码处理
                identityParams.setName(URLEncoder.encode(name.trim(), "UTF-8"));
            }
            String nameCode = param.get("LOGIN_NAME");
            if (ParameterUtil.notNullAndTrim(nameCode)) {
                identityParams.setNameCode(nameCode.trim());
            }
            String userId = param.get("ID");
            if (ParameterUtil.notNullAndTrim(userId)) {
                identityParams.setUserId(userId.trim());
            }
        }
        String json = identityParams.toJsonNoEncoder();
        // Six slots in the order system, organization, name, login name, user ID and order array,
        // with unset filters passed as whatever the getters return.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}",identityParams.getBusiId(),identityParams.getOrgId(),identityParams.getName(),identityParams.getNameCode(),identityParams.getUserId(),identityParams.getOrderStr());
        // This non-paged variant posts to /user/getUsersByOrg; the paged overload posts to a
        // different path.
        return process("/user/getUsersByOrg", arguments, json, userListTypeRef);
    }

    @Override
    public List<User> getUsersByOrgRole(String orgRoleId,
            Map<String, String> param, String[] orderStr) throws Exception {
        ParameterUtil.check("业务组织角色ID", orgRoleId);
        IdentityParams identityParams = identityParamsBuilder.build();
        // No system ID is involved; the organization role ID alone scopes the query.
        identityParams.setOrgRoleId(orgRoleId.trim());
        identityParams.setOrderStr(orderStr);
        //拼接查询条件
        if (param != null && param.size() > 0) {
            String name = param.get("NAME");
            if (ParameterUtil.notNullAndTrim(name)) {
                //进行url编码处理
                identityParams.setName(URLEncoder.encode(name.trim(), "UTF-8"));
            }
            String nameCode = param.get("LOGIN_NAME");
            if (ParameterUtil.notNullAndTrim(nameCode)) {
                identityParams.setNameCode(nameCode.trim());
            }
            String userId = param.get("ID");
            if (ParameterUtil.notNullAndTrim(userId)) {
                identityParams.setUserId(userId.trim());
            }
        }
        String json = identityParams.toJsonNoEncoder();
        // Five slots: role ID, name, login name, user ID and order array.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByOrgRole_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}",identityParams.getOrgRoleId(),identityParams.getName(),identityParams.getNameCode(),identityParams.getUserId(),identityParams.getOrderStr());
        return process("/user/getUsersByOrgRole", arguments, json, userListTypeRef);
    }

    @Override
    public List<BusinessOrganization> getUserOrgPathByUserId(String systemId,
            String userId) throws Exception {
        ParameterUtil.check("业务系统ID", systemId);
        // Both IDs must pass the check before either is trimmed and stored.
        ParameterUtil.check("用户ID", userId);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setBusiId(systemId.trim());
        identityParams.setUserId(userId.trim());
        String json = identityParams.toJsonNoEncoder();
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUserOrgPathByUserId_1_{0}_2_{1}",identityParams.getBusiId(),identityParams.getUserId());
        // The reply is a list of BusinessOrganization, decoded through busiorgListTypeRef.
        return process("/user/getUserOrgPathByUserId", arguments, json, busiorgListTypeRef);
    }

    @Override
    public Paging getUsers(String systemId, Map<String, String> param,
            String[] orderStr, int pageSize, int pageNo,
            boolean isCalculate) throws Exception {
        ParameterUtil.check("业务系统ID", systemId);
        // Page arguments are validated through the converter before any params are built, so an
        // exception from this check means no request is sent.
        getConvertJson().checkPageArgs(pageSize, pageNo);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setBusiId(systemId.trim());
        identityParams.setOrderStr(orderStr);
        identityParams.setPageNo(pageNo);
        identityParams.setPageSize(pageSize);
        // The flag is copied unchanged into the params and also fills the last slot of the
        // arguments string.
        identityParams.setIsCalculate(isCalculate);
        if (param != null && param.size() > 0) {
            String name = param.get("NAME");
            if (ParameterUtil.notNullAndTrim(name)) {
                // "utf-8" and "UTF-8" name the same charset, because Java charset names are
                // case-insensitive.
                identityParams.setName(URLEncoder.encode(name.trim(), "utf-8"));
            }
            String nameCode = param.get("LOGIN_NAME");
            if (ParameterUtil.notNullAndTrim(nameCode)) {
                identityParams.setNameCode(nameCode.trim());
            }
            String userId = param.get("ID");
            if (ParameterUtil.notNullAndTrim(userId)) {
                identityParams.setUserId(userId.trim());
            }
        }
        String json = identityParams.toJsonNoEncoder();
        // Eight slots: system, name, login name, user ID, order array, pageSize, pageNo and
        // isCalculate. With the sample call from start(), 2 fills {5}, 3 fills {6} and false fills
        // {7}.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsers_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}",identityParams.getBusiId(),identityParams.getName(),identityParams.getNameCode(),identityParams.getUserId(),identityParams.getOrderStr(),identityParams.getPageSize(),identityParams.getPageNo(),identityParams.getIsCalculate());
        // The reply is decoded as Paging<List<User>>, but the method exposes it as a raw Paging.
        return process("/user/getUsers", arguments, json, pagingUserTypeRef);
    }

    /**
     * 分页查询业务组织下的用户
     * @param systemId
     * @param orgId
     * @param param
     * @param orderStr
     * @param pageSize
     * @param pageNo
     * @param isCalculate
     */
    @Override
    public Paging getUsersByOrg(String systemId, String orgId,Map<String, String> param, String[] orderStr,
            int pageSize, int pageNo, boolean isCalculate) throws Exception {
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务组织ID", orgId);
        // This overload calls the inherited checkPageArgs directly rather than going through
        // getConvertJson.
        checkPageArgs(pageSize, pageNo);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setBusiId(systemId.trim());
        identityParams.setOrgId(orgId.trim());
        identityParams.setOrderStr(orderStr);
        identityParams.setPageNo(pageNo);
        identityParams.setPageSize(pageSize);
        identityParams.setIsCalculate(isCalculate);
        if (param != null && param.size() > 0) {
            String name = param.get("NAME");
            if (ParameterUtil.notNullAndTrim(name)) {
                identityParams.setName(URLEncoder.encode(name.trim(), "utf-8"));
            }
            String nameCode = param.get("LOGIN_NAME");
            if (ParameterUtil.notNullAndTrim(nameCode)) {
                identityParams.setNameCode(nameCode.trim());
            }
            String userId = param.get("ID");
            if (ParameterUtil.notNullAndTrim(userId)) {
                identityParams.setUserId(userId.trim());
            }
        }
        String json = identityParams.toJsonNoEncoder();
        // Nine slots: the organization ID sits second, so the page values move to {6} and {7} and
        // isCalculate to {8}.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}_9_{8}",identityParams.getBusiId(),identityParams.getOrgId(),identityParams.getName(),identityParams.getNameCode(),identityParams.getUserId(),
                identityParams.getOrderStr(),identityParams.getPageSize(),identityParams.getPageNo(),identityParams.getIsCalculate());
        // This paged query posts to /user/getUsersUnderBusiOrg, not to the path used by the
        // non-paged overload.
        return process("/user/getUsersUnderBusiOrg", arguments, json, pagingUserTypeRef);
    }
    
    /**
     * 增加业务组织Id和组织属性编码查询的重载函数
     * @param systemId  业务系统Id
     * @param orgId     业务组织Id
     * @param attributeCode 组织属性编码
     * @param param      参数map
     * @param orderStr   排序字符串
     * @param pageSize   分页参数
     * @param pageNo     分页参数
     * @param isCalculate 分页参数
     */
    @Override
    public Paging getUsersByOrg(String systemId, String orgId,String attributeCode,Map<String, String> param, String[] orderStr,
                                int pageSize, int pageNo, boolean isCalculate) throws Exception {
        ParameterUtil.check("业务系统Id", systemId);
        // Organization ID and attribute code are handed to the converter together in one check;
        // neither value is trimmed before it is stored.
        getConvertJson().isBlankOrgIdAndAttrCode(orgId, attributeCode);
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setBusiId(systemId);
        identityParams.setOrgId(orgId);
        identityParams.setOrgAttr(attributeCode);
        // The whole filter map is stored under the extension key userFilterParam instead of being
        // split into NAME, LOGIN_NAME and ID, so none of its values is trimmed or URL-encoded
        // here, and the map may be null.
        identityParams.setExtValue("userFilterParam", param);
        identityParams.setOrderStr(orderStr);
        identityParams.setPageNo(pageNo);
        identityParams.setPageSize(pageSize);
        identityParams.setIsCalculate(isCalculate);
        // The filter map, read back from the extension value, fills slot {3}; the page values sit
        // in {5} and {6}.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByOrg_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}_7_{6}_8_{7}",identityParams.getBusiId(),identityParams.getOrgId(),identityParams.getOrgAttr(),
                identityParams.getExtValue("userFilterParam"),identityParams.getOrderStr(),identityParams.getPageSize(),identityParams.getPageNo(),identityParams.getIsCalculate());
        // process receives the IdentityParams object itself rather than a JSON string, unlike the
        // other two getUsersByOrg overloads.
        return process("/user/getUsersByOrgIdAndAttributeCode", arguments, identityParams, pagingUserTypeRef);
    }

    /**
     * 通过登陆账号密码的md5和AES加密进行登录认证,无systemId
     * @param userName 用户登录名
     * @param password 用户密码
     */
    @Override
    public User userLoginAuth(String userName, String password)throws Exception {
        ParameterUtil.check("用户名", userName);
        ParameterUtil.check("密码", password);
        IdentityParams identityParams = identityParamsBuilder.build();
        // Digest of the plain login name; it becomes the first part of the value that is encrypted
        // below.
        String userNameSummary = StandardMd5EncyptUtil.MD5(userName);
        String passwordSummary = StandardMd5EncyptUtil.MD5(password);
        // A single 10-character random string is shared by the user-name and password values of
        // this one call.
        String randomStr = StandardMd5EncyptUtil.getRandomString(10);
        // Each value is built as digest, random string and plain text joined by commas; for
        // "soaadmin" it becomes "<MD5 of soaadmin>,<random string>,soaadmin".
        String userNameMeta = userNameSummary+","+randomStr+","+userName;
        String passwordMeta = passwordSummary+","+randomStr+","+password;
        // Both values are encrypted with AESUtils.keySeed, and the ciphertexts replace the plain
        // credentials in nameCode and password.
        identityParams.setNameCode(AESUtils.encrypt(userNameMeta,AESUtils.keySeed));
        identityParams.setPassword(AESUtils.encrypt(passwordMeta,AESUtils.keySeed));
        String json = identityParams.toJsonNoEncoder();
        // The arguments string is built from the encrypted fields, not from the plain user name or
        // password.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"userLoginAuth_1_{0}_2_{1}",identityParams.getNameCode(),identityParams.getPassword());
        return process("/user/getLoginUser", arguments, json, userTypeRef);
    }

    /**
     * 通过登陆账号密码的md5和AES加密进行登录认证
     * @param provinceId 网省ID
     * @param username   用户登录名
     * @param password   用户密码
     */
    @Override
    public User userLoginAuth(String provinceId, String username, String password)throws Exception {
        ParameterUtil.check("网省ID", provinceId);
        ParameterUtil.check("用户名", username);
        ParameterUtil.check("密码", password);
        IdentityParams identityParams = identityParamsBuilder.build();
        // The province ID goes into an extension value without trimming and fills the first slot
        // of the arguments pattern.
        identityParams.setExtValue("provinceId", provinceId);
        String userNameSummary = StandardMd5EncyptUtil.MD5(username);
        String passwordSummary = StandardMd5EncyptUtil.MD5(password);
        String randomStr = StandardMd5EncyptUtil.getRandomString(10);
        String userNameMeta = userNameSummary+","+randomStr+","+username;
        String passwordMeta = passwordSummary+","+randomStr+","+password;
        identityParams.setNameCode(AESUtils.encrypt(userNameMeta,AESUtils.keySeed));
        identityParams.setPassword(AESUtils.encrypt(passwordMeta,AESUtils.keySeed));
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"userLoginAuth_1_{0}_2_{1}_3_{2}",identityParams.getExtValue("provinceId"),identityParams.getNameCode(),identityParams.getPassword());
        // Unlike the two-argument overload, this one posts the params object rather than JSON, and
        // it targets the /userAuth path.
        return process("/userAuth/userLoginAuthByProvinceId", arguments, identityParams, userTypeRef);
    }
    
    /**
     * 根据条件值获取所有用户信息
     * @param condition
     * @param orderByCondition
     */
    @Override
    public List<User> getUsersByConditionAndOrderBy(String condition,String orderByCondition) throws Exception{
        ParameterUtil.check("用户过滤条件", condition);
        IdentityParams identityParams = identityParamsBuilder.build();
        // Only condition is checked; orderByCondition is stored as given and may be null.
        identityParams.setExtValue("condition", condition);
        identityParams.setExtValue("orderByCondition", orderByCondition);
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getUsersByConditionAndOrderBy_1_{0}_2_{1}",identityParams.getExtValue("condition"),identityParams.getExtValue("orderByCondition"));
        return process("/user/getUsersByConditionAndOrderBy", arguments, identityParams, userListTypeRef);
    }
    
    /**
     * 根据查询条件、排序条件返回基准组织信息
     * @see com.evtevia.isc.service.adapter.helper.IIdentityService#getQuoteDepartmentsByConditionAndOrderBy(java.lang.String, java.lang.String)
     */
    @Override
    public List<Department> getQuoteDepartmentsByConditionAndOrderBy(
            String dynamicQueryStr, String dynamicOrderStr) throws Exception {
        // No argument check runs here, so null query or order strings are stored and serialized as
        // they are.
        IdentityParams identityParams = identityParamsBuilder.build();
        identityParams.setDynamicQueryStr(dynamicQueryStr);
        identityParams.setDynamicOrderStr(dynamicOrderStr);
        String json = identityParams.toJsonNoEncoder();
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"getQuoteDepartmentsByConditionAndOrderBy_1_{0}_2_{1}",identityParams.getDynamicQueryStr(),identityParams.getDynamicOrderStr());
        // The reply is decoded as a list of Department through deptListTypeRef.
        return process("/baseorg/getQuoteDepartmentsByConditionAndOrderBy", arguments, json, deptListTypeRef);
    }

    /**
     * 用户修改密码
     */
    @Override
    public RestServerResult changePassword(String provinceId, String userName, String oldPassword, String newPassword) throws Exception {
    	ParameterUtil.check("网省ID", provinceId);
    	ParameterUtil.check("用户名", userName);
    	ParameterUtil.check("旧密码", oldPassword);
    	// All four inputs are checked before any hashing, so a failed check leaves no work half
    	// done.
    	ParameterUtil.check("新密码", newPassword);
    	IdentityParams identityParams = identityParamsBuilder.build();
    	identityParams.setExtValue("provinceId", provinceId);
    	//对用户名、旧密码、新密码作md5和AES加密处理
    	String userNameSummary   = StandardMd5EncyptUtil.MD5(userName);
        String oldPasswordSummary= StandardMd5EncyptUtil.MD5(oldPassword);
        String newPasswordSummary= StandardMd5EncyptUtil.MD5(newPassword);
        // One random string is shared by the user name, old password and new password of this
        // request.
        String randomStr = StandardMd5EncyptUtil.getRandomString(10);
        String userNameMeta     = userNameSummary+","+randomStr+","+userName;
        String oldPasswordMeta  = oldPasswordSummary+","+randomStr+","+oldPassword;
        String newPasswordMeta  = newPasswordSummary+","+randomStr+","+newPassword;
        identityParams.setNameCode(AESUtils.encrypt(userNameMeta,AESUtils.keySeed));
        identityParams.setPassword(AESUtils.encrypt(oldPasswordMeta,AESUtils.keySeed));
        // The new password gets its own field, so the old one in password and the new one in
        // newPassword travel side by side.
        identityParams.setNewPassword(AESUtils.encrypt(newPasswordMeta,AESUtils.keySeed));
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"changePassword_1_{0}_2_{1}_3_{2}_4_{3}",identityParams.getExtValue("provinceId"),identityParams.getNameCode(),identityParams.getPassword(),identityParams.getNewPassword());
        // The reply comes from process_customiz and is cast to RestServerResult; a result of any
        // other runtime type makes this line throw ClassCastException.
        return (RestServerResult) process_customiz("/user/changePassword", arguments, identityParams, userTypeRef);
    }
    
    /**
     * 用户重置密码
     * @param provinceId
     * @param userName
     */
    @Override
    public RestServerResult resetPassword(String provinceId, String userName) throws Exception {
    	ParameterUtil.check("网省ID", provinceId);
    	ParameterUtil.check("用户名", userName);
    	IdentityParams identityParams = identityParamsBuilder.build();
    	identityParams.setExtValue("provinceId", provinceId);
    	// The user name is stored in plain text here, with neither the digest nor the encryption
    	// applied in changePassword.
    	identityParams.setNameCode(userName);
        // The pattern's prefix is restPassword, not the method name, and it carries the province
        // ID and the plain user name.
        String arguments = InterfNameConstants.bulidString(getAdapterManager().getAppid(),"restPassword_1_{0}_2_{1}",identityParams.getExtValue("provinceId"),identityParams.getNameCode());
        // As in changePassword, the result of process_customiz is cast to RestServerResult, so any
        // other runtime type throws ClassCastException.
        return (RestServerResult) process_customiz("/user/resetPassword", arguments, identityParams, userTypeRef);
    }

}

/*
 * Holds fixed values for calls to a remote interface. They cover the caller's system name and id,
 * request header names with one header value, and default paging and counting settings per
 * interface group. They also cover parameter keys for user and organization queries, and sort
 * field and direction words. Every member is a public static final field and nothing is computed.
 * Because the compiler inlines such String, int, long and boolean constants into the classes that
 * read them, changing a value means recompiling those classes.
 */
package com.evtevia.isc.service.adapter.constants;

/**
 * Organization and identity defaults use 0 for both page number and page size. Resource defaults
 * use page 1, size 10 and total -1L, so the groups do not share one paging convention.
 */
public class InterfaceConstants {

    /**
     * 调用方系统名
     */
    public static final String INVOKESYSNAME = "国家电网统一应用平台(SG-UAP)";


    /**
     * isc提供给接口provider的系统标识ID
     */
    public static final String INVOKESYSID = "SGUAP";

    /**
     * 接口ceofile项目名
     */
    public static final String SERVER_PROJECT_NAME = "/isc_frontmv_serv";


    /**
     * headers相关常量
     */
    public static final String HEADERS_APPID_KEY = "appid";
    public static final String HEADERS_INTERFACE_KEY = "interface";
    /**
     * Paired by name only with HEADERS_AUTHHEADER_VALUE below; nothing in this class ties the
     * header name to that value.
     */
    public static final String HEADERS_AUTHHEADER_KEY = "authorization";
    /**
     * A literal written once here, not built per request.
     */
    public static final String HEADERS_AUTHHEADER_VALUE = "isc_manage";

    /**
     * resource接口常量
     */
    //resource默认是否统计标识
    public static final boolean IS_CALCULATE = false;
    //resource默认请求页面
    public static final int RESOURCE_PAGENUMBER = 1;
    //resource默认每页查询记录数
    public static final int RESOURCE_PAGESIZE = 10;
    //resource默认分页总数
    public static final long RESOURCE_TOTAL = -1L;

    /**
     * organization接口常量
     */
    //organizaiton默认请求页面
    public static final int ORG_PAGENUMBER = 0;
    //organizaiton默认每页查询记录数
    public static final int ORG_PAGESIZE = 0;

    /**
     * identity接口常量
     */
    //identity默认请求页面
    public static final int IDENTITY_PAGENUMBER = 0;
    //identity默认每页查询记录数
    public static final int IDENTITY_PAGESIZE = 0;

    //用户名称
    public static final String PARAM_USER_NAME = "NAME";
    //用户LOGIN_NAME
    public static final String PARAM_USER_LOGIN_NAME = "LOGIN_NAME";
    //用户ID
    public static final String PARAM_USER_IDENTITY_ID = "ID";
    //是否超级管理员
    public static final boolean IS_SUPER_ADMIN = false;


    //组织结构名称
    public static final String PARAM_ORG_NAME="ORG_NAME";
    /**
     * 属性
     */
    public static final String PARAM_ORG_PROPERTY="ORG_PROP";
    /**
     * 维度
     */
    public static final String PARAM_ORG_DIMENSION="ORG_DIMENSION";
    //组织结构角色名称
    public static final String PARAM_ORG_ROLE_NAME="ORG_ROLE_NAME";
    //组织结构角色编码
    public static final String PARAM_ORG_ROLE_CODE="ORG_ROLE_CODE";
    //组织结构属性
    public static final String PARAM_ORG_PRO_NAME="ORG_PRO_NAME";
    /**
     * Type key that goes with PARAM_ORG_PRO_NAME; like the other keys here, its value equals the
     * upper-case suffix of the constant name.
     */
    public static final String PARAM_ORG_PRO_TYPE="ORG_PRO_TYPE";
    //组织结构扩展属性
    public static final String PARAM_ORG_EXTPROP_PRO_NAME="ORG_EXTPROP_PRO_NAME";
    /**
     * Type key that goes with PARAM_ORG_EXTPROP_PRO_NAME, following the same name and type pattern
     * as the plain property keys.
     */
    public static final String PARAM_ORG_EXTPROP_PRO_TYPE="ORG_EXTPROP_PRO_TYPE";

    //按照名称排序
    public static final String PARAM_ORDER_ORG_ROLE_NAME="relation_name";
    //按照编码排序
    public static final String PARAM_ORDER_ORG_ROLE_CODE="relation_code";

    /**
     * Lower-case direction words, listed next to the relation_name and relation_code sort field
     * values.
     */
    public static final String PARAM_ORDER_ASC="asc";
    public static final String PARAM_ORDER_DESC="desc";


}

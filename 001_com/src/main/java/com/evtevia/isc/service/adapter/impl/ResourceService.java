/*
 * Forwards function, permission-object and data-set queries and function changes to a remote
 * resource service over REST. Each query method builds a ResourceParams from the injected builder,
 * checks its arguments with ParameterUtil, fills only the fields that endpoint uses, and formats
 * an argument key from the adapter manager's appid plus a pattern that names the method and
 * numbers its arguments. The inherited process call then gets the endpoint path, that key, the
 * payload (either the params object or its JSON string) and a TypeReference giving the result
 * type. The add and delete methods skip process: they post a FunctionAddParam or ResourceParams
 * with getSgccRestTemplate and hand the RestServerResult to getConvertJson().checkResult. Both
 * builders must be injected through their setters before any of these methods runs.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.FunctionAddParam;
import com.evtevia.isc.core.orm.complex.FunctionContext;
import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.complex.ResourceParams;
import com.evtevia.isc.core.orm.resource.DataSet;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.framework.common.constant.Common;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.builder.FunctionAddParamBuilder;
import com.evtevia.isc.service.adapter.builder.ResourceParamsBuilder;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.constants.InterfNameConstants;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.type.TypeReference;

/**
 * 应用系统业务资源服务接口(功能，功能节点，权限对象)，功能分页查询,功能相关的数据权限等服务
 */
public class ResourceService extends AdapterBaseService implements IResourceService {
	/**
	 * Anonymous TypeReference subclasses keep the full generic type (here List<PermissionObject>)
	 * at runtime, which erasure would otherwise lose, so the Jackson 1.x mapper in the codehaus
	 * package can build typed lists; every permission-object query shares this one instance.
	 */
	private TypeReference<List<PermissionObject>> permissionObjectTypeRef = new TypeReference<List<PermissionObject>>() {
	};
	private TypeReference<List<Function>> functionTypeRef = new TypeReference<List<Function>>() {
	};
	/**
	 * Result type for getFuncsPath only: a list of function lists, one inner list per path.
	 */
	private TypeReference<List<List<Function>>> listFunctionTypeRef = new TypeReference<List<List<Function>>>() {
	};
	/**
	 * Used by the two paged queries, getFuncs and getSubFuncsByFuncId; the method signatures
	 * return raw Paging, so callers see no generic type even though the payload is read as
	 * Paging<List<Function>>.
	 */
	private TypeReference<Paging<List<Function>>> pagingFunctionTypeRef = new TypeReference<Paging<List<Function>>>() {
	};

	/**
	 * Result type for getDeployUrlByFuncId, which returns plain URL strings.
	 */
	private TypeReference<List<String>> stringTypeRef = new TypeReference<List<String>>() {
	};
	/**
	 * Result type for the three queries that return FunctionContext rather than Function:
	 * getFuncsObjByOrgRoleId, getUserPermitionFuncs and getFuncContextByParentId.
	 */
	private TypeReference<List<FunctionContext>> functionContextTypeRef = new TypeReference<List<FunctionContext>>() {
	};

	/**
	 * Shared by every has... check, so each one returns the remote answer as a boolean.
	 */
	private TypeReference<Boolean> booleanTypeRef = new TypeReference<Boolean>() {
	};
	/**
	 * Used by getFuncTree, both getFuncTreeByRoleId overloads, and getFuncTreeByFuncId, which
	 * unwraps a single node from the tree.
	 */
	private TypeReference<FunctionTree> functionTreeTypeRef = new TypeReference<FunctionTree>() {
	};
	private TypeReference<FunctionNode> functionNodeTypeRef = new TypeReference<FunctionNode>() {
	};
	/**
	 * Result type for the six data-set queries near the end of the class.
	 */
	private TypeReference<List<DataSet>> dataSetTypeRef = new TypeReference<List<DataSet>>() {
	};

	/**
	 * Supplies the ResourceParams that every query and both delete methods start from; it stays
	 * null until setResourceParamsBuilder is called, and a call to build() before that throws
	 * NullPointerException.
	 */
	private ResourceParamsBuilder resourceParamsBuilder;
	/**
	 * Used only by addFunc and addFuncs; like resourceParamsBuilder it is null until its setter
	 * runs.
	 */
	private FunctionAddParamBuilder functionAddParamBuilder;

	public FunctionAddParamBuilder getFunctionAddParamBuilder() {
		return functionAddParamBuilder;
	}

	public void setFunctionAddParamBuilder(FunctionAddParamBuilder functionAddParamBuilder) {
		this.functionAddParamBuilder = functionAddParamBuilder;
	}

	public ResourceParamsBuilder getResourceParamsBuilder() {
		return resourceParamsBuilder;
	}

	public void setResourceParamsBuilder(ResourceParamsBuilder resourceParamsBuilder) {
		this.resourceParamsBuilder = resourceParamsBuilder;
	}

	/**
	 * Calls nearly every public method once, in a fixed order, with literal ids and codes, and
	 * discards each result. There is no try/catch, so the first exception (a failed ParameterUtil
	 * check or a failed remote call) stops the sequence and propagates to the caller. The function
	 * and node built first are the payloads for addFunc and addFuncs further down, and the str
	 * array serves both as an id list and as an order array.
	 */
	public void start() throws Exception {
		// A single entry that is passed both as an id array (getPermissionObjectsByPerObjId,
		// getFuncsByIds) and as orderStr for the queries that sort.
		String[] str = new String[] { "conent asc" };
		String userId = "1";
		// 注册功能树
		Function function = new Function();
		function.setName("查询");
		function.setFuncType("gdfgdf");
		function.setBusiCode("dfgf");
		FunctionNode functionNode = new FunctionNode();
		// The node wraps the single function as its current node, so the addFuncs call below
		// registers a one-node tree under funId.
		functionNode.setCurrentNode(function);
		String funId = "402881483c19df62013c19e2c7d70000";
		String systemId = "402881483c18585e013c185c01c10001";
		String roleId = "402881483c195820013c19615cc80004";
		this.getPermissionObjectsByPerObjName("402881483c18585e013c185c01c10001", "业务角色维护");
		this.getDataSetByOrgRoleFunc("121", funId);
		this.getPermissionObjectsByPerObjId(str);
		this.getPermissionObjectsByfuncId(funId);
		this.getPermissionObjects(userId, funId);

		this.hasPermitUserFuncId(userId, funId);
		this.hasPermitUserFuncCode(userId, funId, "111");
		this.hasPermitUserPerObject(userId, funId);

		// perObjs is null here; addFunc does not check that argument, so the request goes out with
		// no permission objects attached.
		this.addFunc(userId, funId, function, null);
		this.addFuncs(userId, funId, functionNode);
		this.delFuncByFuncId("sdf");
		this.delFuncByFuncCode("we", "asdf");
		this.getFuncsByIds(str);
		this.getFuncsByFuncCode("sdf", "dfg");
		this.getUserPermitFuncs(userId, systemId, funId, null);
		this.getFuncsByParentId(userId, funId, null, str);
		this.getFuncsByOrgRoleId("1", null, str);
		this.getFuncsByRoleId(roleId, null, str);
		this.getFuncsByFuncName("sd", "sdf", str);
		// Arguments bind by position: 1 becomes pageSize and 10 becomes pageNumber, with
		// isCalculate false.
		this.getFuncs("d", null, str, 1, 10, false);
		this.getSubFuncsByFuncId("e", null, str, 1, 10, false);
		this.getFuncsBySystemIDAndURL("sd", "e");
		this.hasPermitURLObj(userId, systemId, "/");

		this.hasFuncNodePerm(userId, funId, funId);

		this.getPermObjectsByPerCodes(systemId, str);
		this.getFuncsObjByOrgRoleId("1", null, str);
		this.getUserPermitionFuncs(userId, systemId, funId, null);
		this.getFuncContextByParentId(userId, funId, null, str);
		this.getDeployUrlByFuncId(funId);
		this.getFirstLayerFuncs(systemId, funId, null, str);
		this.getSubFuncs(systemId, funId, null, str);

		this.hasUrlByBusiId(userId, systemId, "/");
		this.getFuncsByParentId(funId, null, str);

		this.getFuncsPath(systemId, null, str);
		this.getPermissionsBySysIdAndRoleIdAndFuncId(systemId, roleId, funId);

		this.getFuncTreeByRoleId(roleId);

		this.getFuncTreeByFuncId(userId, funId, funId);

		this.getFuncTree(userId, systemId, funId);
	}

	/**
	 * 查询权限对象列表通过业务系统ID和权限对象名称
	 * 
	 * @param systemId
	 *            业务系统ID
	 * @param perObjName
	 *            权限对象名称
	 * @return 返回权限对象结果集
	 * @throws Exception
	 */
	public List<PermissionObject> getPermissionObjectsByPerObjName(String systemId, String perObjName)
			throws Exception {
		// The name and id are checked first, and only after both pass are they copied into the
		// params object. The JSON string, not the params object itself, is what goes to process.
		// The key comes from the pattern, with {0} replaced by the system id and {1} by the name.
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("权限对象名称", perObjName);
		resourceParams.setAppId(systemId);
		resourceParams.setResNane(perObjName);
		String param = resourceParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getPermissionObjectsByPerObjName_1_{0}_2_{1}", resourceParams.getAppId(), resourceParams.getResNane());
		return this.process("/resource/getPermissionObjectsByPerObjName", arguments, param,
				permissionObjectTypeRef);

	}

	/**
	 * 识别业务应用系统权限对象(平台统一定义的)
	 * 
	 * @param perObjId
	 *            权限对象ID
	 * @return 权限对象对象
	 * @throws Exception
	 */
	public List<PermissionObject> getPermissionObjectsByPerObjId(String[] perObjId) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		// The array is checked by hand rather than through ParameterUtil: null or length 0 throws.
		// For example, new String[0] is rejected, but an array holding null entries gets through
		// this test.
		if (perObjId == null || perObjId.length < 1) {
			throw new Exception("权限对象ID集合是必填项，请输入!");
		}
		resourceParams.setResIds(perObjId);
		String param = resourceParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getPermissionObjectsByPerObjId_1_{0}", new Object[] { resourceParams.getResIds() });
		return this.process("/resource/getPermissionObjectsByPerObjId", arguments, param,
				permissionObjectTypeRef);
	}

	/**
	 * 查询权限对象通过功能ID
	 *
	 * @param funcId
	 *            功能ID
	 * @return 权限对象集合
	 * @throws Exception
	 */
	public List<PermissionObject> getPermissionObjectsByfuncId(String funcId) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("功能ID", funcId);
		resourceParams.setResId(funcId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getPermissionObjectsByfuncId_1_{0}", resourceParams.getResId());
		// Unlike getPermissionObjectsByPerObjName, this passes the ResourceParams object, not its
		// JSON, so which form process receives differs from method to method.
		return this.process("/resource/getPermissionObjectsByFuncId", arguments, resourceParams,
				permissionObjectTypeRef);

	}

	/**
	 * 获取用户的功能权限对象
	 *
	 * @param userId
	 *            用户ID
	 * @param funcId
	 *            功能ID
	 * @return 权限对象ID清单
	 * @throws Exception
	 */
	public List<PermissionObject> getPermissionObjects(String userId, String funcId) throws Exception {
		// Here the two checks run before build(), the reverse of most methods. Either order sends
		// the same request, because no field is set until the checks have passed.
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		ResourceParams resourceParams = resourceParamsBuilder.build();
		resourceParams.setUserId(userId);
		resourceParams.setResId(funcId);
		String param = resourceParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getPermissionObjects_1_{0}_2_{1}", resourceParams.getUserId(), resourceParams.getResId());
		return this.process("/resource/getPermissionObjects", arguments, param,
				permissionObjectTypeRef);

	}

	/**
	 * 检查用户是否有相关功能ID的功能
	 * 
	 * @param userId
	 *            用户ID
	 * @param funcId
	 *            功能ID
	 * @return 存在返回true，否则返回false
	 * @throws Exception
	 */
	public boolean hasPermitUserFuncId(String userId, String funcId) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		resourceParams.setUserId(userId);
		resourceParams.setResId(funcId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"hasPermitUserFuncId_1_{0}_2_{1}", resourceParams.getUserId(), resourceParams.getResId());
		// The boolean result comes through booleanTypeRef. How process turns a missing or null
		// remote answer into the primitive return type depends on process itself.
		return this.process("/resource/hasPermitUserFuncId", arguments, resourceParams,
				booleanTypeRef);
	}

	/**
	 * 检查用户是否有某业务的功能，功能通过业务系统ID和业务编码确定
	 * 
	 * @param userId
	 *            : 用户ID
	 * @param systemId
	 *            : 业务系统ID
	 * @param funcCode
	 *            :业务编码
	 * @return 有返回true， 否则返回false
	 * @throws Exception
	 */
	public boolean hasPermitUserFuncCode(String userId, String systemId, String funcCode) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("业务编码", funcCode);
		resourceParams.setUserId(userId);
		resourceParams.setAppId(systemId);
		// The function code goes into busiCode, and the key carries user, system and code in that
		// order as {0}, {1} and {2}.
		resourceParams.setBusiCode(funcCode);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"hasPermitUserFuncCode_1_{0}_2_{1}_3_{2}", resourceParams.getUserId(), resourceParams.getAppId(),
				resourceParams.getBusiCode());
		return this.process("/resource/hasPermitUserFuncCode", arguments, resourceParams,
				booleanTypeRef);

	}

	/**
	 * 检查用户是否有权限对象ID
	 * 
	 * @param userId
	 *            : 用户ID
	 * @param permissionObjectId
	 *            :权限对象ID
	 * @return
	 * @throws Exception
	 */
	public boolean hasPermitUserPerObject(String userId, String permissionObjectId) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("权限对象ID", permissionObjectId);
		resourceParams.setUserId(userId);
		resourceParams.setResId(permissionObjectId);
		// The params are serialized to JSON here, after every setter, so the string holds both
		// userId and resId.
		String param = resourceParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"hasPermitUserPerObject_1_{0}_2_{1}", resourceParams.getUserId(), resourceParams.getResId());
		return this.process("/resource/hasPermitUserPerObject", arguments, param,
				booleanTypeRef);
	}

	/**
	 * 添加单个功能
	 *
	 * @param userId
	 *            用户ID
	 * @param parentFuncId
	 *            上级功能ID
	 * @param func
	 *            功能
	 * @param perObjs
	 *            注册的权限对象
	 */
	public void addFunc(String userId, String parentFuncId, Function func, List<PermissionObject> perObjs)
			throws Exception {
		// The param comes from functionAddParamBuilder rather than the resource builder. checkFunc
		// validates the Function as a whole after the two string ids are checked, and all three
		// checks run before any field is set.
		FunctionAddParam funcAddParam = functionAddParamBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("上级功能ID", parentFuncId);
		ParameterUtil.checkFunc(func);
		funcAddParam.setUserId(userId);
		funcAddParam.setParentId(parentFuncId);
		funcAddParam.setFunc(func);
		funcAddParam.setPermOjects(perObjs);
		// The write path skips process and its argument key: it posts the param object directly
		// and lets checkResult decide whether the RestServerResult is a failure. So a failure
		// shows up as an exception, and a normal return means the add went through.
		RestServerResult result = getSgccRestTemplate().postForObject("/resource/addFunc", funcAddParam,
				RestServerResult.class);
		getConvertJson().checkResult(result);

	}

	/**
	 * 添加功能树
	 * 
	 * @param userId
	 *            用户ID
	 * @param parentFuncId
	 *            上级功能ID
	 * @param funcNode
	 *            功能树节点
	 * @throws Exception
	 * 
	 */
	public void addFuncs(String userId, String parentFuncId, FunctionNode funcNode) throws Exception {
		// A null in any of the three arguments is rejected with a single formatted message, before
		// checkFuncNode sees the node. An empty-string userId or parentFuncId passes this test,
		// because only null is checked here.
		if (userId == null || parentFuncId == null || funcNode == null) {
			throw new Exception(Common.getMessage("{0}不能为空！", "注册功能树必填字段"));
		}
		ParameterUtil.checkFuncNode(funcNode);
		// The param is built only after validation passes, so a bad node never reaches the
		// builder. The node tree is sent whole as funcNode, while the single-function field stays
		// as the builder left it.
		FunctionAddParam funcAddParam = functionAddParamBuilder.build();
		funcAddParam.setUserId(userId);
		funcAddParam.setParentId(parentFuncId);
		funcAddParam.setFuncNode(funcNode);
		RestServerResult result = getSgccRestTemplate().postForObject("/resource/addFuncs", funcAddParam,
				RestServerResult.class);
		getConvertJson().checkResult(result);

	}

	/**
	 * 删除单个功能,及相关的权限对象和功能的下级功能
	 * 
	 * @param funcId
	 *            功能ID
	 * @throws Exception
	 */
	public void delFuncByFuncId(String funcId) throws Exception {
		// Deletion is posted with only resId set; checkResult turns a failed RestServerResult into
		// an exception.
		ParameterUtil.check("功能ID", funcId);
		ResourceParams resParams = resourceParamsBuilder.build();
		resParams.setResId(funcId);
		RestServerResult result = getSgccRestTemplate().postForObject("/resource/delFuncByFuncId", resParams,
				RestServerResult.class);
		getConvertJson().checkResult(result);

	}

	/**
	 * 删除单个功能 根据业务系统ID和功能代码删除
	 * 
	 * @param systemId
	 *            业务系统ID
	 * @param funcCode
	 *            功能业务代码
	 * @throws Exception
	 */
	public void delFuncByFuncCode(String systemId, String funcCode) throws Exception {
		// funcCode is replaced by whatever ParameterUtil.checkString returns before it is checked.
		// So the required-field check and the request both see the processed value, not the raw
		// argument.
		funcCode = ParameterUtil.checkString(funcCode);
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("功能业务编码", funcCode);
		ResourceParams resParams = resourceParamsBuilder.build();
		resParams.setAppId(systemId);
		resParams.setBusiCode(funcCode);
		RestServerResult result = getSgccRestTemplate().postForObject("/resource/delFuncByFuncCode", resParams,
				RestServerResult.class);
		getConvertJson().checkResult(result);

	}

	/**
	 * 超级管理员查询树型功能
	 * 
	 * @param userId
	 *            : 用户ID
	 * @param systemId
	 *            : 业务系统ID
	 * @param funcCategory
	 *            ： 功能分类
	 * @return 功能树
	 * @throws Exception
	 */
	public FunctionTree getFuncTree(String userId, String systemId, String funcCategory) throws Exception {
		// funcCategory is not checked, so it may be null; it goes to the server as resType and
		// fills slot {2} of the key.
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("业务系统ID", systemId);
		resParams.setUserId(userId);
		resParams.setAppId(systemId);
		resParams.setResType(funcCategory);
		// superAdmin is set explicitly to false, and its value fills the fourth slot ({3}) of the
		// key, so two calls that differ only in this flag would produce different keys.
		resParams.setSuperAdmin(false);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncTree_1_{0}_2_{1}_3_{2}_4_{3}", resParams.getUserId(), resParams.getAppId(),
				resParams.getResType(), resParams.isSuperAdmin());
		return this.process("/resource/getFuncTree", arguments, resParams, functionTreeTypeRef);

	}

	/**
	 * 获取旗下的所有功能树
	 * 
	 * @param userId
	 *            用户ID
	 * @param funcId
	 *            功能ID。
	 * @param funcCategory
	 *            功能分类
	 * @return 指定功能旗下的所有功能
	 * @throws Exception
	 */
	public FunctionNode getFuncTreeByFuncId(String userId, String funcId, String funcCategory) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		resParams.setUserId(userId);
		resParams.setResId(funcId);
		resParams.setResType(funcCategory);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncTreeByFuncId_1_{0}_2_{1}_3_{2}", resParams.getUserId(), resParams.getResId(),
				resParams.getResType());
		// The remote call returns a whole FunctionTree, and only its first node goes back to the
		// caller.
		FunctionTree tree = this.process("/resource/getFuncTreeByFuncId", arguments,
				resParams, functionTreeTypeRef);
		// Null comes back when the tree is null or its node list is null. Otherwise the element at
		// index 0 is returned, and any later nodes are dropped.
		if (tree == null) {
			return null;
		} else {
			return tree.getFuncNode() == null ? null : tree.getFuncNode().get(0);
		}
	}

	/**
	 * 批量查询功能
	 * 
	 * @param funcIds
	 *            功能ID清单
	 * @return 功能
	 * @throws Exception
	 */
	public List<Function> getFuncsByIds(String[] funcIds) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		// The label passed to check differs from the other methods; it is the text used when the
		// array fails validation.
		ParameterUtil.check("功能ID集合中不能有空", funcIds);
		resParams.setResIds(funcIds);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByIds_1_{0}", new Object[] { resParams.getResIds() });
		return this.process("/resource/getFuncsByIds", arguments, resParams, functionTypeRef);
	}

	/**
	 * 查询功能通过业务系统ID和业务编码
	 * 
	 * @param systemId
	 *            业务系统ID
	 * @param busiCode
	 *            业务编码
	 * @return
	 * @throws Exception
	 */
	public List<Function> getFuncsByFuncCode(String systemId, String busiCode) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("业务编码", busiCode);
		resParams.setAppId(systemId);
		resParams.setBusiCode(busiCode);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByFuncCode_1_{0}_2_{1}", resParams.getAppId(), resParams.getBusiCode());
		return this.process("/resource/getFuncsByFuncCode", arguments, resParams, functionTypeRef);
	}

	/**
	 * 根据用户ID和业务系统ID，设置过滤的属性，获取用户拥有权限的的功能分类。
	 *
	 * @param userId
	 *            用户ID
	 * @param systemId
	 *            业务系统ID
	 * @param param
	 *            过滤的属性
	 * @return 符合属性要求的功能
	 * @throws Exception
	 */
	public List<Function> getUserPermitFuncs(String userId, String systemId, String funcCategory,
			Map<String, String> param) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("业务系统ID", systemId);
		// Unlike getFuncTree, this method requires funcCategory, so a missing category throws
		// before anything is sent.
		ParameterUtil.check("功能分类", funcCategory);
		resParams.setUserId(userId);
		resParams.setAppId(systemId);
		resParams.setResType(funcCategory);
		// The filter map is passed through as given, with no check, and the map object itself is
		// formatted into slot {3} of the key.
		resParams.setFilterParam(param);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getUserPermitFuncs_1_{0}_2_{1}_3_{2}_4_{3}", resParams.getUserId(), resParams.getAppId(),
				resParams.getResType(), resParams.getFilterParam());
		return this.process("/resource/getUserPermitFuncs", arguments, resParams, functionTypeRef);
	}

	/**
	 * 全部查询用户可操作的功能
	 * 
	 * @param userId
	 *            用户ID
	 * @param funcId
	 *            功能ID
	 * @param param
	 *            过滤参数
	 * @param orderStr
	 *
	 * @return 匹配的功能
	 * @throws Exception
	 */
	public List<Function> getFuncsByParentId(String userId, String funcId, Map<String, String> param, String[] orderStr)
			throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		// The order array is validated by ParameterUtil.checkOrderArray before it is stored.
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setUserId(userId);
		resParams.setResId(funcId);
		resParams.setFilterParam(param);
		resParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByParentId_1_{0}_2_{1}_3_{2}_4_{3}", resParams.getUserId(), resParams.getResId(),
				resParams.getFilterParam(), resParams.getOrderStr());
		// This four-argument overload posts to /resource/getFuncsByUserParentId, while its key
		// still starts with getFuncsByParentId and has four slots. The three-argument overload
		// below uses the same prefix with three slots.
		return this.process("/resource/getFuncsByUserParentId", arguments, resParams, functionTypeRef);
	}

	/**
	 * 按照组织角色，查询拥有权限的功能，返回功能资源。
	 * 
	 * @param orgRoleId
	 *            组织角色ID
	 * @param param
	 *            功能过滤参数
	 * @return 功能资源
	 * @throws Exception
	 */
	public List<Function> getFuncsByOrgRoleId(String orgRoleId, Map<String, String> param, String[] orderStr)
			throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("组织角色ID", orgRoleId);
		// The order array is validated before the role id, filter and order are copied into the
		// params.
		ParameterUtil.checkOrderArray(orderStr);
		ParameterUtil.checkOrderArray(orderStr);
		// An organisation role id and a business role id both go into the same roleId field;
		// getFuncsByOrgRoleId and getFuncsByRoleId are told apart only by endpoint path and key
		// prefix.
		resParams.setRoleId(orgRoleId);
		resParams.setFilterParam(param);
		resParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByOrgRoleId_1_{0}_2_{1}_3_{2}", resParams.getRoleId(), resParams.getFilterParam(),
				resParams.getOrderStr());
		return this.process("/resource/getFuncsByOrgRoleId", arguments, resParams, functionTypeRef);
	}

	/**
	 * 按照业务角色，查询拥有权限的功能，返回功能列表。
	 * 
	 * @param roleId
	 *            业务角色ID
	 * @param param
	 *            功能过滤参数
	 * @return
	 * @throws Exception
	 */
	public List<Function> getFuncsByRoleId(String roleId, Map<String, String> param, String[] orderStr)
			throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务角色ID", roleId);
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setRoleId(roleId);
		resParams.setFilterParam(param);
		resParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByRoleId_1_{0}_2_{1}_3_{2}", resParams.getRoleId(), resParams.getFilterParam(),
				resParams.getOrderStr());
		return this.process("/resource/getFuncsByRoleId", arguments, resParams, functionTypeRef);

	}

	/**
	 * 根据业务系统ID和功能名称查询功能
	 * 
	 * @param systemId
	 *            业务系统ID
	 * @param funcName
	 *            功能名称
	 * @param orderStr
	 *            排序的属性
	 * @return 功能列表
	 * @throws Exception
	 */
	public List<Function> getFuncsByFuncName(String systemId, String funcName, String[] orderStr) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("功能名称", funcName);
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setAppId(systemId);
		// setResNane (spelled this way) is the same field that getPermissionObjectsByPerObjName
		// uses for the object name.
		resParams.setResNane(funcName);
		resParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByFuncName_1_{0}_2_{1}_3_{2}", resParams.getAppId(), resParams.getResNane(),
				resParams.getOrderStr());
		return this.process("/resource/getFuncsByFuncName", arguments, resParams, functionTypeRef);

	}

	/**
	 * 获取应用系统中的功能集合
	 * 
	 * @param systemId
	 *            系统ID
	 * @param filterStr
	 *            过滤的属性，如{办理中：a,已办：b}
	 * @param orderStr
	 *            排序的属性
	 * @param pageSize
	 *            每页的记录数
	 * @param pageNo
	 *            页号
	 * @param isCalculate
	 *            是否全量查询
	 * @return 功能集合
	 *
	 * @throws Exception
	 */

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Paging getFuncs(String systemId, Map<String, String> filterStr, String[] orderStr, int pageSize, int pageNo,
			boolean isCalculate) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务系统ID", systemId);
		// Page arguments are validated by the convert-json helper, not ParameterUtil, and that
		// happens before the order array is checked.
		getConvertJson().checkPageArgs(pageSize, pageNo);
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setAppId(systemId);
		resParams.setFilterParam(filterStr);
		resParams.setOrderStr(orderStr);
		resParams.setPageSize(pageSize);
		resParams.setPageNumber(pageNo);
		// isCalculate goes through as the calculate flag and, like the two page numbers, becomes
		// part of the six-slot key, so different pages produce different keys.
		resParams.setCalculate(isCalculate);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}", resParams.getAppId(), resParams.getFilterParam(),
				resParams.getOrderStr(), resParams.getPageSize(), resParams.getPageNumber(), resParams.isCalculate());
		// The result is read as Paging<List<Function>> but returned through the raw Paging type;
		// the SuppressWarnings annotation covers that unchecked use.
		return this.process("/resource/getFuncs", arguments, resParams, pagingFunctionTypeRef);
	}

	/**
	 * 根据功能ID获取下级所有的应用系统的功能(功能地址部为空的)，包括所有级别的，无功能级别限制。功能的排序通过属性确定。
	 *
	 * @param funcId
	 *            功能ID
	 * @param filterStr
	 *            过滤的属性，如{办理中：a,已办：b}
	 * @param orderStr
	 *            排序的属性
	 * @param pageSize
	 *            每页的记录数
	 * @param pageNo
	 *            页号
	 * @param isCalculate
	 * @return 功能集合
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Paging getSubFuncsByFuncId(String funcId, Map<String, String> filterStr, String[] orderStr, int pageSize,
			int pageNo, boolean isCalculate) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("功能ID", funcId);
		// The same page checks as getFuncs, but the query is anchored on a function id (resId)
		// rather than a system id (appId).
		getConvertJson().checkPageArgs(pageSize, pageNo);
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setResId(funcId);
		resParams.setFilterParam(filterStr);
		resParams.setOrderStr(orderStr);
		resParams.setPageSize(pageSize);
		resParams.setPageNumber(pageNo);
		resParams.setCalculate(isCalculate);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getSubFuncsByFuncId_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}_6_{5}", resParams.getResId(),
				resParams.getFilterParam(), resParams.getOrderStr(), resParams.getPageSize(), resParams.getPageNumber(),
				resParams.isCalculate());
		return this.process("/resource/getSubFuncsByFuncId", arguments, resParams, pagingFunctionTypeRef);

	}

	/**
	 * 根据功能的部署URL和业务系统ID，获取对应的功能对象。
	 *
	 * @param systemId
	 *            业务系统ID
	 * @param url
	 *            部署地址
	 * @return 功能
	 * @throws Exception
	 */
	public List<Function> getFuncsBySystemIDAndURL(String systemId, String url) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务系统ID", systemId);
		// The URL is checked as a required string, and its value is not otherwise transformed
		// before it is sent.
		ParameterUtil.check("功能链接地址", url);
		resParams.setAppId(systemId);
		resParams.setUrl(url);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsBySystemIDAndURL_1_{0}_2_{1}", resParams.getAppId(), resParams.getUrl());
		return this.process("/resource/getFuncsBySystemIDAndURL", arguments, resParams, functionTypeRef);
	}

	/**
	 * 根据URL判定用户是否拥有权限
	 * 
	 * @param userId
	 *            用户ID
	 * @param systemId
	 *            业务系统ID
	 * @param url
	 *            URL
	 * @return 有权限返回true，否则返回false
	 * @throws Exception
	 */
	public boolean hasPermitURLObj(String userId, String systemId, String url) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("功能链接地址", url);
		resourceParams.setUserId(userId);
		resourceParams.setAppId(systemId);
		resourceParams.setUrl(url);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"hasPermitURLObj_1_{0}_2_{1}_3_{2}", resourceParams.getUserId(), resourceParams.getAppId(),
				resourceParams.getUrl());
		return this.process("/resource/hasPermitURLObj", arguments, resourceParams,
				booleanTypeRef);

	}

	/**
	 * 检查用户是否拥有权限功能节点
	 * 
	 * @param userId
	 *            用户ID
	 * @param funcId
	 *            功能ID
	 * @param permBusiCode
	 *            权限对象业务编码
	 * @return 有权限返回true，否则返回false
	 * @throws Exception
	 */
	public boolean hasFuncNodePerm(String userId, String funcId, String permBusiCode) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		// All three arguments are required. The key lists them as user, busiCode, function, which
		// differs from the method's parameter order (user, function, code).
		ParameterUtil.check("权限业务编码", permBusiCode);
		resourceParams.setUserId(userId);
		resourceParams.setBusiCode(permBusiCode);
		resourceParams.setResId(funcId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"hasFuncNodePerm_1_{0}_2_{1}_3_{2}", resourceParams.getUserId(), resourceParams.getBusiCode(),
				resourceParams.getResId());
		return this.process("/resource/hasFuncNodePerm", arguments, resourceParams,
				booleanTypeRef);
	}

	/**
	 * 通过业务应用的权限对象的业务代码，查询权限对象集合
	 * 
	 * @param systemId
	 *            业务应用ID
	 * @param permBusicodes
	 *            业务代码
	 * @return 权限对象
	 * @throws Exception
	 */
	public List<PermissionObject> getPermObjectsByPerCodes(String systemId, String[] permBusicodes) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		// A hand-written check replaces ParameterUtil. It rejects a blank systemId, the literal
		// text "null" (for example a value that came from String.valueOf(null)), a null array, or
		// an empty array; all four throw the same message.
		if (StringUtils.isBlank(systemId) || "null".equals(systemId) || permBusicodes == null
				|| permBusicodes.length < 1) {
			throw new Exception("业务应用系统ID和权限对象业务编码是必填项，请输入！");
		}
		resourceParams.setAppId(systemId);
		resourceParams.setBusiCodes(permBusicodes);
		String param = resourceParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getPermObjectsByPerCodes_1_{0}_2_{1}", resourceParams.getAppId(), resourceParams.getBusiCodes());
		return this.process("/resource/getPermObjectsByPerCodes", arguments, param,
				permissionObjectTypeRef);
	}

	/**
	 * 按照组织角色，查询拥有权限的功能，返回功能视图类。
	 * 
	 * @param orgRoleId
	 *            组织角色ID
	 * @param param
	 *            功能过滤参数
	 *
	 * @return 功能视图
	 * @throws Exception
	 */
	public List<FunctionContext> getFuncsObjByOrgRoleId(String orgRoleId, Map<String, String> param, String[] orderStr)
			throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("组织角色ID", orgRoleId);
		ParameterUtil.checkOrderArray(orderStr);
		resourceParams.setRoleId(orgRoleId);
		resourceParams.setFilterParam(param);
		resourceParams.setOrderStr(orderStr);
		// The params are serialized after every setter has run, so the JSON includes the filter
		// map and order array.
		String json = resourceParams.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsObjByOrgRoleId_1_{0}_2_{1}_3_{2}", resourceParams.getRoleId(), resourceParams.getFilterParam(),
				resourceParams.getOrderStr());
		return this.process("/resource/getFuncsObjByOrgRoleId", arguments, json,
				functionContextTypeRef);
	}

	/**
	 * 获取当前用户功能容器资源包。
	 * 
	 * @param userId
	 *            用户ID
	 * @param systemId
	 *            业务应用ID
	 * @param funcCategory
	 *            功能分类
	 * @param param
	 *            过滤参数
	 * @return 功能容器资源包集合
	 * @throws Exception
	 */
	public List<FunctionContext> getUserPermitionFuncs(String userId, String systemId, String funcCategory,
			Map<String, String> param) throws Exception {
		// All three of user, system and category are required, and the filter map is optional.
		ResourceParams resource = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("业务应用ID", systemId);
		ParameterUtil.check("功能分类", funcCategory);
		resource.setUserId(userId);
		resource.setAppId(systemId);
		resource.setResType(funcCategory);
		resource.setFilterParam(param);
		String json = resource.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getUserPermitionFuncs_1_{0}_2_{1}_3_{2}_4_{3}", resource.getUserId(), resource.getAppId(),
				resource.getResType(), resource.getFilterParam());
		return this.process("/resource/getUserPermitionFuncs", arguments, json,
				functionContextTypeRef);

	}

	/**
	 * 获取当前用户功能容器资源包。
	 * 
	 * @param userId
	 *            用户ID
	 * @param funcId
	 *            功能ID
	 * @param param
	 *            过滤参数
	 * @param orderStr
	 *            排序字段结果如：[“FUN_CODE ASC”]
	 * @return 功能列表
	 * @throws Exception
	 */
	public List<FunctionContext> getFuncContextByParentId(String userId, String funcId, Map<String, String> param,
			String[] orderStr) throws Exception {
		ResourceParams resource = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		ParameterUtil.checkOrderArray(orderStr);
		resource.setResId(funcId);
		resource.setUserId(userId);
		resource.setFilterParam(param);
		resource.setOrderStr(orderStr);
		String json = resource.toJson();
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncContextByParentId_1_{0}_2_{1}_3_{2}_4_{3}", resource.getResId(), resource.getUserId(),
				resource.getFilterParam(), resource.getOrderStr());
		return this.process("/resource/getFuncContextByParentId", arguments, json,
				functionContextTypeRef);
	}

	/**
	 * 根据功能的ID，获取功能部署的URL，该URL应该是一个集合。
	 *
	 * @param funcId
	 *            功能ID
	 * @return 缩略的URL
	 * @throws Exception
	 */
	public List<String> getDeployUrlByFuncId(String funcId) throws Exception {
		ResourceParams resource = resourceParamsBuilder.build();
		ParameterUtil.check("功能ID", funcId);
		resource.setResId(funcId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDeployUrlByFuncId_1_{0}", resource.getResId());
		// Despite the name, the result type is a list of strings, so one function id can map to
		// several URLs.
		return this.process("/resource/getDeployUrlByFuncId", arguments, resource,
				stringTypeRef);
	}

	/**
	 * 从功能角度获取应用系统的第一级功能列表，包括所有级别的，无功能级别限制。功能的排序通过属性确定。
	 * 
	 * @param systemId
	 *            业务应用ID
	 * @param funcCategory
	 *            功能分类
	 * @param paramsMap
	 *            功能过滤参数
	 * @param orderStr
	 * @return 功能列表
	 * @throws Exception
	 */

	public List<Function> getFirstLayerFuncs(String systemId, String funcCategory, Map<String, String> paramsMap,
			String[] orderStr) throws Exception {

		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务应用ID", systemId);
		ParameterUtil.checkOrderArray(orderStr);
		resourceParams.setAppId(systemId);
		// funcCategory is not checked and may be null; only systemId and the order array are
		// validated.
		resourceParams.setResType(funcCategory);
		resourceParams.setFilterParam(paramsMap);
		resourceParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFirstLayerFuncs_1_{0}_2_{1}_3_{2}_4_{3}", resourceParams.getAppId(), resourceParams.getResType(),
				resourceParams.getFilterParam(), resourceParams.getOrderStr());
		return this.process("/resource/getFirstLayerFuncs", arguments, resourceParams,
				functionTypeRef);

	}

	/**
	 * 从根节点开始获取全部的应用系统功能(功能地址部为空的)，包括所有级别的，根据条件查询的功能集合。
	 * 
	 * @param systemId
	 *            业务应用ID
	 * @param funcCategory
	 *            功能分类
	 * @param paramsMap
	 *            功能过滤参数
	 * @param orderStr
	 *            功能排序字段
	 * @return 功能列表
	 * @throws Exception
	 */

	public List<Function> getSubFuncs(String systemId, String funcCategory, Map<String, Object> paramsMap,
			String[] orderStr) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务应用ID", systemId);
		ParameterUtil.checkOrderArray(orderStr);
		resourceParams.setAppId(systemId);
		resourceParams.setResType(funcCategory);
		// Only the FUNC_NAME and FUNC_BUSI_CODE entries of the caller's map are copied, and all
		// other keys are dropped. Each value is cast to String, so a non-String value throws
		// ClassCastException, and a missing key is stored as null. When paramsMap is null the
		// filter is left as the builder made it.
		if (paramsMap != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUNC_NAME", (String) paramsMap.get("FUNC_NAME"));
			params.put("FUNC_BUSI_CODE", (String) paramsMap.get("FUNC_BUSI_CODE"));
			resourceParams.setFilterParam(params);

		}
		resourceParams.setOrderStr(orderStr);
		// The key carries the two filter values separately instead of the whole map, giving five
		// slots. Each ternary puts null in its slot when there is no filter map.
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getSubFuncs_1_{0}_2_{1}_3_{2}_4_{3}_5_{4}", resourceParams.getAppId(),
				resourceParams.getResType(),
				resourceParams.getFilterParam() == null ? null : resourceParams.getFilterParam().get("FUNC_NAME"),
				resourceParams.getFilterParam() == null ? null : resourceParams.getFilterParam().get("FUNC_BUSI_CODE"),
				resourceParams.getOrderStr());
		return this.process("/resource/getSubFuncs", arguments, resourceParams,
				functionTypeRef);

	}

	/**
	 * 判断功能链接地址下用户是否存在业务。
	 * 
	 * @param userId
	 * 
	 * @param systemId
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public boolean hasUrlByBusiId(String userId, String systemId, String url) throws Exception {
		ResourceParams resourceParams = resourceParamsBuilder.build();
		// Only systemId and url are checked. userId is stored and formatted into slot {0} exactly
		// as given, null included.
		ParameterUtil.check("业务应用ID", systemId);
		ParameterUtil.check("url(业务处理连接)", url);
		resourceParams.setUserId(userId);
		resourceParams.setAppId(systemId);
		resourceParams.setUrl(url);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"hasUrlByBusiId_1_{0}_2_{1}_3_{2}", resourceParams.getUserId(), resourceParams.getAppId(),
				resourceParams.getUrl());
		return this.process("/resource/hasUrlByBusiId", arguments, resourceParams,
				booleanTypeRef);
	}

	/**
	 * 根据功能节点ID获取下一层的功能节点，如果结果为空，表示功能节点为叶子节点，或者不存在该功能
	 * 
	 * @param funcId
	 * @param param
	 * @param orderStr
	 * @return
	 * @throws Exception
	 */

	public List<Function> getFuncsByParentId(String funcId, Map<String, String> param, String[] orderStr)
			throws Exception {
		// An empty result means the node has no children or does not exist; the method itself does
		// not tell these two cases apart.
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("功能ID", funcId);
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setResId(funcId);
		resParams.setFilterParam(param);
		resParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsByParentId_1_{0}_2_{1}_3_{2}", resParams.getResId(), resParams.getFilterParam(),
				resParams.getOrderStr());
		return this.process("/resource/getFuncsByParentId", arguments, resParams, functionTypeRef);
	}

	/**
	 * 获取功能的完整路径。
	 * 
	 * @param busiId
	 * @param map
	 * @param orderStr
	 * @return
	 * @throws Exception
	 */
	public List<List<Function>> getFuncsPath(String busiId, Map<String, String> map, String[] orderStr)
			throws Exception {
		// busiId fills the same appId field that the other methods fill from systemId.
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务应用ID", busiId);
		ParameterUtil.checkOrderArray(orderStr);
		resParams.setAppId(busiId);
		resParams.setFilterParam(map);
		resParams.setOrderStr(orderStr);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncsPath_1_{0}_2_{1}_3_{2}", resParams.getAppId(), resParams.getFilterParam(),
				resParams.getOrderStr());

		// Each inner list in the result is one path of functions, read through
		// listFunctionTypeRef.
		return this.process("/resource/getFuncsPath", arguments, resParams,
				listFunctionTypeRef);
	}

	/**
	 * 通过指定业务应用ID、角色ID、功能ID获取权限项
	 * 
	 * @param systemId:业务应用ID
	 * @param roleId:角色ID
	 * @param funcId:功能ID
	 * @return ：权限项集合
	 */
	public List<PermissionObject> getPermissionsBySysIdAndRoleIdAndFuncId(String systemId, String roleId,
			String funcId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		// All three ids are required, and each fills its own field (appId, roleId, resId).
		ParameterUtil.check("业务应用ID", systemId);
		ParameterUtil.check("业务角色ID", roleId);
		ParameterUtil.check("功能ID", funcId);
		resParams.setAppId(systemId);
		resParams.setRoleId(roleId);
		resParams.setResId(funcId);

		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getPermissionsBySysIdAndRoleIdAndFuncId_1_{0}_2_{1}_3_{2}", resParams.getAppId(),
				resParams.getRoleId(), resParams.getResId());

		return this.process("/resource/getPermissionsBySysIdAndRoleIdAndFuncId", arguments, resParams,
				permissionObjectTypeRef);
	}

	/**
	 * 通过角色资源树(超级管理员查看)
	 * 
	 * @param roleId
	 * @return
	 */
	public FunctionTree getFuncTreeByRoleId(String roleId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务角色ID", roleId);
		resParams.setRoleId(roleId);
		// As in getFuncTree, superAdmin is forced to false and becomes slot {1} of the key.
		resParams.setSuperAdmin(false);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncTreeByRoleId_1_{0}_2_{1}", resParams.getRoleId(), resParams.isSuperAdmin());
		return this.process("/resource/getFuncTreeByRoleId", arguments, resParams, functionTreeTypeRef);
	}

	/**
	 * 通过角色资源树(超级管理员查看)
	 * 
	 * @param roleId
	 * @param funcId
	 * @param funcType
	 * @param roleType
	 * @return
	 */
	public FunctionTree getFuncTreeByRoleId(String roleId, String funcId, String funcType, String roleType)
			throws Exception {
		// roleType is checked under the label for a role id, while funcType is stored unchecked.
		// This overload posts to /resource/getFuncTreeByRoleIdAndFuncId, although its key reuses
		// the getFuncTreeByRoleId prefix with four slots.
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务角色ID", roleId);
		ParameterUtil.check("功能ID", funcId);
		ParameterUtil.check("角色ID", roleType);
		resParams.setRoleId(roleId);
		resParams.setResId(funcId);
		resParams.setResType(funcType);
		resParams.setRoleType(roleType);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getFuncTreeByRoleId_1_{0}_2_{1}_3_{2}_4_{3}", resParams.getRoleId(), resParams.getResId(),
				resParams.getResType(), resParams.getRoleType());
		return this.process("/resource/getFuncTreeByRoleIdAndFuncId", arguments, resParams,
				functionTreeTypeRef);
	}

	/**
	 * This and the five methods after it all return data sets through dataSetTypeRef. Each is
	 * keyed by either an organisation role (roleId) or a user (userId), and is optionally narrowed
	 * by a function id or permission-object id, both stored in resId.
	 */
	public List<DataSet> getDataSetByOrgRoleFunc(String orgRoleId, String funcId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务组织角色ID", orgRoleId);
		ParameterUtil.check("功能ID", funcId);
		resParams.setRoleId(orgRoleId);
		resParams.setResId(funcId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDataSetByOrgRoleFunc_1_{0}_2_{1}", resParams.getRoleId(), resParams.getResId());
		return this.process("/resource/getDataSetByOrgRoleFunc", arguments, resParams, dataSetTypeRef);
	}

	public List<DataSet> getDataSetByOrgRolePer(String orgRoleId, String permissionId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务组织角色ID", orgRoleId);
		ParameterUtil.check("权限对象ID", permissionId);
		resParams.setRoleId(orgRoleId);
		// The permission-object id goes into resId, the same field that getDataSetByOrgRoleFunc
		// uses for a function id; the endpoint path alone decides how the server reads it.
		resParams.setResId(permissionId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDataSetByOrgRolePer_1_{0}_2_{1}", resParams.getRoleId(), resParams.getResId());
		return this.process("/resource/getDataSetByOrgRolePer", arguments, resParams, dataSetTypeRef);
	}

	/**
	 * With no function or permission id, resId stays as the builder left it, and only roleId is
	 * checked and set.
	 */
	public List<DataSet> getDataSetByOrgRoleId(String orgRoleId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("业务组织角色ID", orgRoleId);
		resParams.setRoleId(orgRoleId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDataSetByOrgRoleId_1_{0}", resParams.getRoleId());
		return this.process("/resource/getDataSetByOrgRoleId", arguments, resParams, dataSetTypeRef);
	}

	public List<DataSet> getDataSetByUserFunc(String userId, String funcId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("功能ID", funcId);
		resParams.setUserId(userId);
		// The user-based counterpart of getDataSetByOrgRoleFunc: userId replaces roleId, and the
		// function id still goes into resId.
		resParams.setResId(funcId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDataSetByUserFunc_1_{0}_2_{1}", resParams.getUserId(), resParams.getResId());
		return this.process("/resource/getDataSetByUserFunc", arguments, resParams, dataSetTypeRef);
	}

	public List<DataSet> getDataSetByUserPer(String userId, String permissionId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("权限对象ID", permissionId);
		resParams.setUserId(userId);
		// Same as getDataSetByOrgRolePer but keyed by user; the permission-object id again goes
		// into resId.
		resParams.setResId(permissionId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDataSetByUserPer_1_{0}_2_{1}", resParams.getUserId(), resParams.getResId());
		return this.process("/resource/getDataSetByUserPer", arguments, resParams, dataSetTypeRef);
	}

	/**
	 * Only userId is checked and set, giving a one-slot key like getDataSetByOrgRoleId.
	 */
	public List<DataSet> getDataSetByUserId(String userId) throws Exception {
		ResourceParams resParams = resourceParamsBuilder.build();
		ParameterUtil.check("用户ID", userId);
		resParams.setUserId(userId);
		String arguments = InterfNameConstants.bulidString(this.getAdapterManager().getAppid(),
				"getDataSetByUserId_1_{0}", resParams.getUserId());
		return this.process("/resource/getDataSetByUserId", arguments, resParams, dataSetTypeRef);
	}
}

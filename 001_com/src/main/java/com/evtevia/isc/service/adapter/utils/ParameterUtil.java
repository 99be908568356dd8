/*
 * Static helpers that check and tidy arguments before a service call: required-value checks that
 * throw a checked Exception naming the field, trimming of strings, maps and arrays, removal of
 * blank array entries, a pattern check for sort clauses, and recursive checks of function trees.
 * The map and array trim helpers change their argument in place and return it.
 */
package com.evtevia.isc.service.adapter.utils;

import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.resource.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 接口参数校验与过滤.
 */
public class ParameterUtil {

	/**
	 * 必填校验: null、空白字符串、空数组/集合或含空元素的数组/集合都抛出异常.
	 */
	public static void check(String name, Object value) throws Exception {
		// null or an all-whitespace string fails here; for objects other than strings only null
		// counts as blank.
		if (isBlank(value)) {
			throw new Exception(name + "不能为空！");
		}
		// Example: ["a", " "] fails on its second element and an empty list fails on isEmpty; an
		// element that is itself an array is not looked into.
		if (value instanceof Object[] || value instanceof Collection) {
			Collection<?> items = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
			if (items.isEmpty()) {
				throw new Exception(name + "不能为空！");
			}
			for (Object item : items) {
				if (isBlank(item)) {
					throw new Exception(name + "不能为空！");
				}
			}
		}
	}

	/**
	 * 按下标逐一校验: names[i] 对应 values[i].
	 */
	public static void check(String[] names, Object... values) throws Exception {
		// values needs at least names.length entries, or values[i] throws
		// ArrayIndexOutOfBoundsException; extra values are ignored.
		for (int i = 0; i < names.length; i++) {
			check(names[i], values[i]);
		}
	}

	public static String spaceFilter(String str) {
		return str == null ? null : str.trim();
	}

	/**
	 * 原地去掉各值的首尾空格, 返回同一个 map.
	 */
	public static Map<String, String> spaceFilter(Map<String, String> map) {
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// setValue writes through to the map, so no copy is made; a map whose entries
				// cannot be set throws UnsupportedOperationException.
				entry.setValue(spaceFilter(entry.getValue()));
			}
		}
		return map;
	}

	/**
	 * 原地去掉各元素的首尾空格, 返回同一个数组.
	 */
	public static String[] spaceFilter(String[] strs) {
		if (strs != null) {
			for (int i = 0; i < strs.length; i++) {
				strs[i] = spaceFilter(strs[i]);
			}
		}
		return strs;
	}

	/**
	 * 去掉 null 和空白元素.
	 */
	public static String[] nullFilter(String[] strs) {
		if (strs == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (String s : strs) {
			// Kept elements are added as they are, not trimmed.
			if (notNullAndTrim(s)) {
				list.add(s);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	public static boolean notNullAndTrim(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 排序参数只能是 "字段名" 或 "字段名 asc|desc", 其余抛出异常.
	 */
	public static void checkOrderArray(String[] orderStr) throws Exception {
		if (orderStr == null) {
			return;
		}
		for (String order : orderStr) {
			// Example: "name desc" and "ID" pass, with asc/desc in any case; "name desc, id" and
			// "a.b" fail, since \w allows only letters, digits and underscore.
			if (order == null || !order.trim().matches("(?i)\\w+(\\s+(asc|desc))?")) {
				throw new Exception("排序参数不正确：" + order);
			}
		}
	}

	public static String checkString(String str) {
		return spaceFilter(str);
	}

	/**
	 * 注册功能的必填项: 功能名称、功能业务编码、功能类型.
	 */
	public static void checkFunc(Function func) throws Exception {
		// A null function is rejected first, so the getters below are never called on null.
		check("功能", func);
		check("功能名称", func.getName());
		check("功能业务编码", func.getBusiCode());
		check("功能类型", func.getFuncType());
	}

	/**
	 * 逐层校验功能树节点.
	 */
	public static void checkFuncNode(FunctionNode funcNode) throws Exception {
		check("功能树节点", funcNode);
		// The node itself is checked before its children, depth first; a null child fails its own
		// check before any further recursion.
		checkFunc(funcNode.getCurrentNode());
		if (funcNode.getChildren() != null) {
			for (FunctionNode child : funcNode.getChildren()) {
				checkFuncNode(child);
			}
		}
	}

	private static boolean isBlank(Object value) {
		return value == null || (value instanceof String && ((String) value).trim().length() == 0);
	}
}

/*
 * Writes sync records to a table named by domain, building INSERT, UPDATE and DELETE SQL from a
 * map of column names to values. Every name passes through identifier, and every value goes in as
 * a ? argument; rows are matched on the inherited uniqueFieldName column.
 */
package com.evtevia.isc.datasync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 默认前置表仓库: 表名为 domain, 列名为 data 的键, 以 uniqueFieldName 列为主键.
 * 表名和列名只允许普通标识符, 值都以参数传入.
 */
public class DefaultAgentRepository extends AgentRepository {

	@Override
	public void dataAdd(String appId, String domain, Map data) {
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		// The map's iteration order sets the column order: {id=1,name=a} gives INSERT INTO t
		// (id,name) VALUES (?,?) with args [1,a].
		for (Object o : data.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			cols.append(cols.length() == 0 ? "" : ",").append(identifier(e.getKey()));
			marks.append(marks.length() == 0 ? "?" : ",?");
			args.add(e.getValue());
		}
		jdbcTemplate.update("INSERT INTO " + identifier(domain) + " (" + cols + ") VALUES (" + marks + ")", args.toArray());
	}

	@Override
	public void dataUpdate(String appId, String domain, Map data) {
		StringBuilder sets = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		for (Object o : data.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			// The key column is kept out of SET and its value is appended last for WHERE:
			// {id=1,name=a} gives SET name=? WHERE id=? with args [a,1].
			if (!uniqueFieldName.equals(e.getKey())) {
				sets.append(sets.length() == 0 ? "" : ",").append(identifier(e.getKey())).append("=?");
				args.add(e.getValue());
			}
		}
		args.add(data.get(uniqueFieldName));
		jdbcTemplate.update("UPDATE " + identifier(domain) + " SET " + sets + " WHERE " + identifier(uniqueFieldName) + "=?", args.toArray());
	}

	@Override
	public void dataDelete(String appId, String domain, Map data) {
		jdbcTemplate.update("DELETE FROM " + identifier(domain) + " WHERE " + identifier(uniqueFieldName) + "=?", data.get(uniqueFieldName));
	}

	/**
	 * 只接受普通标识符(字母或下划线开头, 字母、数字、下划线).
	 */
	private static String identifier(Object name) {
		// A non-String name, or any name outside this pattern, throws IllegalArgumentException
		// before any SQL runs.
		if (!(name instanceof String) || !((String) name).matches("[A-Za-z_][A-Za-z0-9_]*")) {
			throw new IllegalArgumentException("非法的表名或列名：" + name);
		}
		return (String) name;
	}
}

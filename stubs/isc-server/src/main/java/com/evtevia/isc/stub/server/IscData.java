/*
 * Stands in for the ISC identity and permission server (not rebuilt): the server's data,
 * loaded from the JSON data file isc-data.json, and the small query helpers every handler shares.
 */
package com.evtevia.isc.stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * 桩ISC服务的数据: 数据文件的每个顶层数组是一张表(行是JSON对象), "settings"是设置.
 * 实体表的行只带实体类的属性(实体忽略未知属性, 所以可带少量附加属性), 关联表的行是id对.
 */
public class IscData {

	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();
	private final Map<String, Object> settings = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public static IscData load(String resource) throws IOException {
		InputStream in = IscData.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IOException("data file not found on the classpath: " + resource);
		}
		Map<String, Object> root;
		try {
			root = new ObjectMapper().readValue(in, new TypeReference<LinkedHashMap<String, Object>>() { });
		} finally {
			in.close();
		}
		IscData data = new IscData();
		for (Map.Entry<String, Object> e : root.entrySet()) {
			if (e.getValue() instanceof List) {
				data.tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
			} else if ("settings".equals(e.getKey()) && e.getValue() instanceof Map) {
				data.settings.putAll((Map<String, Object>) e.getValue());
			}
		}
		return data;
	}

	/** 表(可修改); 不存在的表为空表. */
	public List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<Map<String, Object>>();
			tables.put(name, t);
		}
		return t;
	}

	public boolean hasTable(String name) {
		return tables.containsKey(name);
	}

	public String setting(String name) {
		Object v = settings.get(name);
		return v == null ? null : v.toString();
	}

	// ---------------------------------------------------------------- rows

	public static String str(Map<String, Object> row, String field) {
		Object v = row.get(field);
		return v == null ? null : v.toString();
	}

	/** 按id查一行, 没有时为null. */
	public Map<String, Object> byId(String table, String id) {
		if (id == null) {
			return null;
		}
		for (Map<String, Object> row : table(table)) {
			if (id.equals(str(row, "id"))) {
				return row;
			}
		}
		return null;
	}

	/** 按id集合查多行, 按给出的id顺序. */
	public List<Map<String, Object>> byIds(String table, Collection<String> ids) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String id : ids) {
			Map<String, Object> row = byId(table, id);
			if (row != null) {
				out.add(row);
			}
		}
		return out;
	}

	/** 字段等于value的行; value为null时不过滤. */
	public static List<Map<String, Object>> eq(List<Map<String, Object>> rows, String field, String value) {
		if (value == null) {
			return rows;
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (value.equals(str(row, field))) {
				out.add(row);
			}
		}
		return out;
	}

	/** 字段包含part的行; part为null时不过滤. */
	public static List<Map<String, Object>> contains(List<Map<String, Object>> rows, String field, String part) {
		if (part == null) {
			return rows;
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			String v = str(row, field);
			if (v != null && v.contains(part)) {
				out.add(row);
			}
		}
		return out;
	}

	/** 关联表中from字段等于value的行的to字段值(去重, 保持顺序). */
	public Set<String> linked(String linkTable, String from, String value, String to) {
		Set<String> out = new LinkedHashSet<String>();
		for (Map<String, Object> row : eq(table(linkTable), from, value)) {
			if (row.get(to) != null) {
				out.add(str(row, to));
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- trees (parentId)

	public List<Map<String, Object>> children(String table, String parentId) {
		return eq(table(table), "parentId", parentId);
	}

	/** 所有后代(先序, 不含自身). */
	public List<Map<String, Object>> descendants(String table, String id) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> child : children(table, id)) {
			out.add(child);
			out.addAll(descendants(table, str(child, "id")));
		}
		return out;
	}

	/** 从根到id的路径(含自身); id不存在时为空. */
	public List<Map<String, Object>> pathFromRoot(String table, String id) {
		List<Map<String, Object>> path = new ArrayList<Map<String, Object>>();
		Map<String, Object> row = byId(table, id);
		while (row != null && !path.contains(row)) {
			path.add(0, row);
			row = byId(table, str(row, "parentId"));
		}
		return path;
	}

	// ---------------------------------------------------------------- order, page, condition

	/** 属性名的比较形式: 小写, 去掉下划线(LOGIN_NAME与loginName相同). */
	static String norm(String name) {
		return name.replace("_", "").toLowerCase();
	}

	/** 行中与name(norm后)同名的属性名, 没有时为null. */
	static String field(Map<String, Object> row, String name) {
		for (String key : row.keySet()) {
			if (norm(key).equals(norm(name))) {
				return key;
			}
		}
		return null;
	}

	private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(?:\\s+(asc|desc))?\\s*", Pattern.CASE_INSENSITIVE);

	/** 按"属性 [asc|desc]"排序(返回新列表); 认不出的排序项不参与. */
	public static List<Map<String, Object>> order(List<Map<String, Object>> rows, List<String> orderStr) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(rows);
		if (orderStr == null || orderStr.isEmpty()) {
			return out;
		}
		final List<String> names = new ArrayList<String>();
		final List<Boolean> desc = new ArrayList<Boolean>();
		for (String o : orderStr) {
			Matcher m = o == null ? null : ORDER.matcher(o);
			if (m != null && m.matches()) {
				names.add(m.group(1));
				desc.add("desc".equalsIgnoreCase(m.group(2)));
			}
		}
		Collections.sort(out, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				for (int i = 0; i < names.size(); i++) {
					String fa = field(a, names.get(i));
					String fb = field(b, names.get(i));
					String va = fa == null ? "" : String.valueOf(a.get(fa));
					String vb = fb == null ? "" : String.valueOf(b.get(fb));
					int c = va.compareTo(vb);
					if (c != 0) {
						return desc.get(i) ? -c : c;
					}
				}
				return 0;
			}
		});
		return out;
	}

	/** 逗号分隔的排序表达式("name desc, id"). */
	public static List<String> orderList(String orderExpr) {
		List<String> out = new ArrayList<String>();
		if (orderExpr != null) {
			for (String part : orderExpr.split(",")) {
				if (part.trim().length() > 0) {
					out.add(part.trim());
				}
			}
		}
		return out;
	}

	/**
	 * 一页, 与001_com的Paging同形: {pageNumber, pageSize, total, result}.
	 * count为false时total为-1(不计算总数).
	 */
	public static Map<String, Object> page(List<Map<String, Object>> rows, int pageSize, int pageNo, boolean count) throws Refused {
		if (pageSize <= 0 || pageNo <= 0) {
			throw new Refused("分页参数错误: pageSize=" + pageSize + ", pageNo=" + pageNo);
		}
		int from = (int) Math.min((long) (pageNo - 1) * pageSize, rows.size());
		int to = (int) Math.min((long) from + pageSize, rows.size());
		Map<String, Object> paging = new LinkedHashMap<String, Object>();
		paging.put("pageNumber", pageNo);
		paging.put("pageSize", pageSize);
		paging.put("total", count ? rows.size() : -1);
		paging.put("result", new ArrayList<Map<String, Object>>(rows.subList(from, to)));
		return paging;
	}

	private static final Pattern CLAUSE = Pattern.compile(
			"\\s*(\\w+)\\s*(=|!=|<>|\\blike\\b)\\s*'([^']*)'\\s*", Pattern.CASE_INSENSITIVE);

	/**
	 * 动态条件: "属性 op '值' [and ...]", op为=, !=, <>, like(%为通配). 属性名不分大小写与下划线.
	 * 空条件不过滤; 写法认不出时拒绝.
	 */
	public static List<Map<String, Object>> where(List<Map<String, Object>> rows, String condition) throws Refused {
		if (condition == null || condition.trim().length() == 0) {
			return rows;
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(rows);
		for (String clause : condition.split("(?i)\\s+and\\s+")) {
			Matcher m = CLAUSE.matcher(clause);
			if (!m.matches()) {
				throw new Refused("无法解析的条件: " + clause.trim());
			}
			String op = m.group(2).toLowerCase();
			String value = m.group(3);
			Pattern like = Pattern.compile(Pattern.quote(value).replace("%", "\\E.*\\Q"));
			List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : out) {
				String f = field(row, m.group(1));
				String v = f == null || row.get(f) == null ? null : row.get(f).toString();
				boolean ok;
				if ("like".equals(op)) {
					ok = v != null && like.matcher(v).matches();
				} else if ("=".equals(op)) {
					ok = value.equals(v);
				} else {
					ok = !value.equals(v);
				}
				if (ok) {
					kept.add(row);
				}
			}
			out = kept;
		}
		return out;
	}
}

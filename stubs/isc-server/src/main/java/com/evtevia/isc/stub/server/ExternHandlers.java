/*
 * Stands in for the ISC identity and permission server (not rebuilt): every path that no handler
 * class registered (IExternService.callService posts to whatever path its caller names).
 *
 * Rule: the last segment of the path names a table of the data file (e.g. /universal/users,
 * /extern/businessApplications); the answer is the rows of that table whose properties equal the
 * request's fields of the same name (fields with a JSON object, array or null value, the caller
 * identity invokeSysId/invokeSysName and fields that no row carries are not filters). A path whose
 * last segment names no table is refused with success:false.
 */
package com.evtevia.isc.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExternHandlers implements Handler {

	private final IscData data;

	public ExternHandlers(IscData data) {
		this.data = data;
	}

	public Object handle(Req req) throws Refused {
		String table = req.path().substring(req.path().lastIndexOf('/') + 1);
		if (table.length() == 0 || !data.hasTable(table)) {
			throw new Refused("未知的服务路径: " + req.path());
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(data.table(table));
		for (String field : req.fields().keySet()) {
			if ("invokeSysId".equals(field) || "invokeSysName".equals(field) || req.str(field) == null) {
				continue;
			}
			boolean carried = false;
			for (Map<String, Object> row : data.table(table)) {
				carried |= row.containsKey(field);
			}
			if (carried) {
				rows = IscData.eq(rows, field, req.str(field));
			}
		}
		return rows;
	}
}

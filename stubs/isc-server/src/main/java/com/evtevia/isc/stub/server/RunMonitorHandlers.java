/*
 * Stands in for the ISC identity and permission server (not rebuilt): the /runMonitor/* paths
 * (run statistics). Counts come from the data file's table runMonitorCounts (rows
 * {appId, orgUnicode, time, userRegNum|dayLoginNum|visitCount}): the sum of the asked column over
 * the rows whose appId, orgUnicode and time equal the request's (0 when none). The login roll comes
 * from loginRolls (rows {appId, orgUnicode, userId, loginTime}): the users whose loginTime starts
 * with the request's time, latest first.
 */
package com.evtevia.isc.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RunMonitorHandlers {

	public static void register(Map<String, Handler> routes, final IscData data) {
		routes.put("/runMonitor/getBusinessUserRegNum", count(data, "userRegNum"));
		routes.put("/runMonitor/getBusinessDayLoginNum", count(data, "dayLoginNum"));
		routes.put("/runMonitor/getBusinessVisitCount", count(data, "visitCount"));
		routes.put("/runMonitor/getBusinessSystemLoginRoll", new Handler() {
			public Object handle(Req req) throws Refused {
				String time = req.required("time", "时间");
				List<Map<String, Object>> rows = IscData.eq(IscData.eq(data.table("loginRolls"),
						"appId", req.required("appId", "业务系统ID")), "orgUnicode", req.str("orgUnicode"));
				List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : IscData.order(rows, Collections.singletonList("loginTime desc"))) {
					Map<String, Object> user = data.byId("users", IscData.str(row, "userId"));
					String loginTime = IscData.str(row, "loginTime");
					if (user != null && loginTime != null && loginTime.startsWith(time) && !users.contains(user)) {
						users.add(user);
					}
				}
				return users;
			}
		});
	}

	private static Handler count(final IscData data, final String column) {
		return new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> rows = IscData.eq(IscData.eq(IscData.eq(data.table("runMonitorCounts"),
						"appId", req.required("appId", "业务系统ID")), "orgUnicode", req.str("orgUnicode")),
						"time", req.required("time", "时间"));
				long sum = 0;
				for (Map<String, Object> row : rows) {
					if (row.get(column) != null) {
						sum += Long.parseLong(IscData.str(row, column));
					}
				}
				return String.valueOf(sum);
			}
		};
	}
}

/*
 * Runs DataSyncService against an in-memory HSQLDB table to check that a sync request is applied
 * all or nothing. setUp seeds T_USER with rows 1 and 3 before each case, and tearDown drops the
 * table afterwards. The helpers build a request for one domain out of action, id and name triples.
 */
package com.evtevia.isc.datasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.datasync.protocol.DataSyncResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * DataSyncService with DefaultAgentRepository on an in-memory HSQLDB front table.
 */
public class DataSyncServiceTest {

	private DriverManagerDataSource dataSource;
	private JdbcTemplate jdbc;

	@Before
	public void setUp() {
		// The named in-memory database lasts for the JVM, not for one connection, so without the
		// drop in tearDown the next setUp would find T_USER already there.
		dataSource = new DriverManagerDataSource("jdbc:hsqldb:mem:datasync", "sa", "");
		dataSource.setDriverClassName("org.hsqldb.jdbc.JDBCDriver");
		jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("CREATE TABLE T_USER (ID VARCHAR(32) PRIMARY KEY, NAME VARCHAR(64))");
		jdbc.update("INSERT INTO T_USER (ID, NAME) VALUES ('1', 'old'), ('3', 'gone')");
	}

	@After
	public void tearDown() {
		jdbc.execute("DROP TABLE T_USER");
	}

	@Test
	public void oneFailingItemRollsBackTheWholeRequest() {
		// the second insert repeats primary key 1
		DataSyncResponse response = new DataSyncService(dataSource).syncHandle(
				request("T_USER", item("c", "4", "kept?"), item("u", "3", "changed?"), item("c", "1", "dup")));
		// The seeded row 1 makes the third item, create 1, collide. The response then marks all
		// three items failed, not only the third. The table still holds the seeded values, so the
		// create of 4 and the update of 3 were undone with it.
		assertFalse(response.isSuccess());
		assertEquals(3, response.getResults().size());
		for (DataSyncResultItem r : response.getResults()) {
			assertFalse(r.isSuccess());
		}
		assertEquals("[{ID=1, NAME=old}, {ID=3, NAME=gone}]",
				jdbc.queryForList("SELECT ID, NAME FROM T_USER ORDER BY ID").toString());
	}

	private static DataSyncRequest request(String domain, DataSyncRequestItem... items) {
		DataSyncRequest request = new DataSyncRequest();
		request.setAppId("APP");
		request.setDomain(domain);
		request.setTransportId("tp-1");
		List<DataSyncRequestItem> datas = new ArrayList<DataSyncRequestItem>();
		for (DataSyncRequestItem item : items) {
			datas.add(item);
		}
		request.setDatas(datas);
		return request;
	}

	/**
	 * The item's dataId and its ID column carry the same id. A null name leaves NAME out of the
	 * data map.
	 */
	private static DataSyncRequestItem item(String action, String id, String name) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("ID", id);
		if (name != null) {
			data.put("NAME", name);
		}
		DataSyncRequestItem item = new DataSyncRequestItem();
		item.setAction(action);
		item.setDataId(id);
		item.setData(data);
		return item;
	}
}

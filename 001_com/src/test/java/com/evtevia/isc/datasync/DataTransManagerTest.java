/*
 * Drives DataTransManager through an embedded ActiveMQ broker and an in-memory HSQLDB table, with
 * this class acting as the ISC side. send puts a request on the app's request queue and waits for
 * the answer on the response queue. The broker starts once per class, before any manager connects.
 * The first case checks one applied batch and one rolled-back batch, and the second checks which
 * missing settings make start refuse.
 */
package com.evtevia.isc.datasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.datasync.protocol.DataSyncResultItem;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * DataTransManager over an embedded broker: the ISC side puts a DataSyncRequest on ISC_UAP_DATASYNC_REQ_&lt;appId&gt;
 * and reads the DataSyncResponse from ISC_UAP_DATASYNC_RESPONSE.
 */
public class DataTransManagerTest {

	/**
	 * The vm transport joins the in-JVM broker named sync. create=false keeps it from making a
	 * broker of its own, so the broker from startBroker must already be running.
	 */
	private static final String BROKER_URL = "vm://sync?create=false";

	private static BrokerService broker;

	@BeforeClass
	public static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("sync");
		// Without persistence the messages stay in memory, and without JMX no management connector
		// is registered.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
	}

	@Test
	public void requestsFromTheQueueAreAppliedAndAnswered() throws Exception {
		DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:hsqldb:mem:transmanager", "sa", "");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("CREATE TABLE T_USER (ID VARCHAR(32) PRIMARY KEY, NAME VARCHAR(64))");
		// The table is created before the manager starts. stop sits in finally so the manager is
		// stopped even when an assertion fails.
		DataTransManager manager = manager("APP", dataSource);
		manager.start();
		try {
			// Create 1 and 2, rename 1, delete 2: all four succeed and leave only row 1, named
			// renamed.
			assertResults(send("APP", item("c", "1", "NAME", "one"), item("c", "2", "NAME", "two"),
					item("u", "1", "NAME", "renamed"), item("d", "2", null, null)), true, true, true, true);
			// a missing column fails the last item: the whole request rolls back
			assertResults(send("APP", item("c", "3", "NAME", "three"), item("u", "1", "NO_SUCH", "x")), false, false);
			// Row 3 from the failed batch is absent, so its create was undone together with the
			// failing update.
			assertEquals("[{ID=1, NAME=renamed}]", jdbc.queryForList("SELECT ID, NAME FROM T_USER ORDER BY ID").toString());
		} finally {
			manager.stop();
		}
	}

	@Test
	public void startRefusesWithoutAppIdOrDataSource() {
		// Each manager lacks one required setting. start must throw ISCServiceAgentException with
		// exactly this message.
		assertStartFails(manager(null, new DriverManagerDataSource()), "未配置应用ID,无法启动数据同步监听!");
		assertStartFails(manager("APP", null), "未设置数据源,无法启动数据同步监听!");
	}

	private static DataTransManager manager(String appId, javax.sql.DataSource dataSource) {
		DataTransManager manager = new DataTransManager();
		manager.setAppId(appId);
		manager.setJmsUri(BROKER_URL);
		manager.setEnableSync(true);
		manager.setDataSource(dataSource);
		return manager;
	}

	private static void assertStartFails(DataTransManager manager, String message) {
		try {
			manager.start();
			fail("started without configuration");
		} catch (ISCServiceAgentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Ties the response to its request through the transport id, which send sets to "tp-" plus the
	 * item count, so expected needs one flag per item sent (for the second batch, "tp-2"). The
	 * flags compare as text: Arrays.toString of {false, false} and a List of Booleans both print
	 * "[false, false]".
	 */
	private static void assertResults(DataSyncResponse response, boolean... expected) {
		assertEquals("tp-" + expected.length, response.getTransportId());
		List<Boolean> actual = new ArrayList<Boolean>();
		for (DataSyncResultItem r : response.getResults()) {
			actual.add(r.isSuccess());
		}
		assertEquals(Arrays.toString(expected), actual.toString());
	}

	/** The ISC side: one request on the app's queue, its answer from the response queue. */
	private static DataSyncResponse send(String appId, DataSyncRequestItem... items) throws Exception {
		DataSyncRequest request = new DataSyncRequest();
		request.setAppId(appId);
		request.setDomain("T_USER");
		request.setTransportId("tp-" + items.length);
		request.setDatas(Arrays.asList(items));
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(BROKER_URL);
		// ActiveMQ only deserializes ObjectMessage bodies from trusted packages, so the protocol
		// package and the JDK packages its fields use are listed here for the response.
		factory.setTrustedPackages(Arrays.asList(DataSyncRequest.class.getPackage().getName(), "java.lang", "java.util"));
		Connection conn = factory.createConnection();
		try {
			conn.start();
			Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(session.createQueue("ISC_UAP_DATASYNC_REQ_" + appId)).send(session.createObjectMessage(request));
			// Waits up to ten seconds for the answer on the response queue, which every app
			// shares.
			ObjectMessage answer = (ObjectMessage) session.createConsumer(session.createQueue("ISC_UAP_DATASYNC_RESPONSE")).receive(10000);
			return (DataSyncResponse) answer.getObject();
		} finally {
			conn.close();
		}
	}

	/**
	 * The LinkedHashMap holds ID first and at most one further column. A null column leaves only
	 * ID, which is how the delete items are built.
	 */
	private static DataSyncRequestItem item(String action, String id, String column, String value) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("ID", id);
		if (column != null) {
			data.put(column, value);
		}
		DataSyncRequestItem item = new DataSyncRequestItem();
		item.setAction(action);
		item.setDataId(id);
		item.setData(data);
		return item;
	}
}

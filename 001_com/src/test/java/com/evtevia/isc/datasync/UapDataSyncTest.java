/*
 * Runs the web-app start on the UAP platform from settings to shutdown. start writes
 * uap-platform.properties to the class path root with the app id, the IscServer URL, the broker
 * URL and the front data source, and the listener picks these up in contextInitialized. The case
 * then checks which extractor and context holder were chosen, sends a sync batch for FRONT_USER
 * through the broker and reads the table back. After contextDestroyed it checks that the request
 * queue has no consumer. stop deletes the settings file and stops the broker and the server.
 */
package com.evtevia.isc.datasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.service.adapter.DataSourceUtil;
import com.evtevia.isc.service.adapter.RunningMode;
import com.evtevia.isc.service.adapter.factory.HierarchicalIscAdapterContextHolder;
import com.evtevia.isc.service.adapter.factory.IscAdapterContextHolderUtil;
import com.evtevia.isc.service.adapter.factory.UapIscAdapterContextHolder;
import com.evtevia.isc.service.adapter.factory.UapIscIntegrationContextListener;
import com.evtevia.isc.service.adapter.property.UAPParameterValueExtractor;
import com.evtevia.isc.stub.server.IscServer;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The web app on the UAP platform (stubs/uap-platform, whose Felix framework holds the data sources): its settings
 * come from uap-platform.properties, the listener starts the adapter and the front-table sync, and stops them.
 * Runs only in the "uap" surefire execution, the one with the UAP stand-in on the class path.
 */
public class UapDataSyncTest {

	private static IscServer server;
	private static BrokerService broker;
	private static File settings;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the server take a free port, which getUrl then reports for the settings.
		server = IscServer.start(0);
		broker = new BrokerService();
		broker.setBrokerName("uap");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		String brokerUrl = broker.addConnector("tcp://127.0.0.1:0").getPublishableConnectString();
		broker.start();
		// The table is created in mem:uapfront before the listener starts. The settings point
		// datasource.front at that same URL and user, so the front data source sees this table,
		// and ISC_DATASYNC_DATASOURCE names front as the sync target.
		new JdbcTemplate(new DriverManagerDataSource("jdbc:hsqldb:mem:uapfront", "SA", ""))
				.execute("CREATE TABLE FRONT_USER (ID VARCHAR(32) PRIMARY KEY, NAME VARCHAR(64))");
		// the platform settings, at the class path root where the stand-in reads them
		settings = new File(new File(UapDataSyncTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "uap-platform.properties");
		FileWriter out = new FileWriter(settings);
		out.write("ISC_APPID=sys-oa\nISC_ADAPTER_URL=" + server.getUrl() + "\nISC_JMS_CACHE_URL=" + brokerUrl + "\n"
				+ "ISC_DATASYNC_DATASOURCE=front\ndatasource.front.url=jdbc:hsqldb:mem:uapfront\ndatasource.front.user=SA\n"
				+ "datasource.dataSourceService.url=jdbc:hsqldb:mem:uapplatform\ndatasource.dataSourceService.user=SA\n");
		out.close();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Deleting the file removes these settings from the class path root the test classes
		// share.
		settings.delete();
		broker.stop();
		server.stop();
	}

	@Test
	public void listenerStartsTheAdapterAndTheSyncAndStopsThem() throws Exception {
		// The proxy answers every ServletContext call with null, so nothing reaches the listener
		// through the context itself.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> null);
		UapIscIntegrationContextListener listener = new UapIscIntegrationContextListener();
		listener.contextInitialized(new ServletContextEvent(context));

		// The listener must have picked the UAP extractor and the UAP holder, and the parent
		// context's dataSource bean must be the platform's default data source.
		assertSame(UAPParameterValueExtractor.class, RunningMode.getParameterValueExtractorClass());
		HierarchicalIscAdapterContextHolder holder = (HierarchicalIscAdapterContextHolder) IscAdapterContextHolderUtil.getIscAdapterContextHolder();
		assertTrue(holder instanceof UapIscAdapterContextHolder);
		assertSame(DataSourceUtil.getDefaultDataSource(), holder.getParentApplicationContext().getBean("dataSource"));

		// Create u01 and u02, rename u01, delete u02: all four succeed, and only u01 remains under
		// its new name.
		DataSyncResponse response = send(item("c", "u01", "one"), item("c", "u02", "two"), item("u", "u01", "renamed"), item("d", "u02", null));
		assertEquals("sys-oa", response.getAppId());
		assertEquals(4, response.getResults().size());
		assertTrue(response.isSuccess());
		assertEquals("[{ID=u01, NAME=renamed}]", new JdbcTemplate(DataSourceUtil.getDataSource("front"))
				.queryForList("SELECT ID, NAME FROM FRONT_USER ORDER BY ID").toString());

		listener.contextDestroyed(new ServletContextEvent(context));
		// With no consumer left on the app's request queue, the sync listener has stopped with the
		// context.
		assertTrue(broker.getDestination(new ActiveMQQueue("ISC_UAP_DATASYNC_REQ_sys-oa")).getConsumers().isEmpty());
	}

	private static DataSyncResponse send(DataSyncRequestItem... items) throws Exception {
		DataSyncRequest request = new DataSyncRequest();
		request.setAppId("sys-oa");
		request.setDomain("FRONT_USER");
		request.setDatas(Arrays.asList(items));
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://uap?create=false");
		// Lets the response body deserialize, since ActiveMQ only accepts ObjectMessage classes
		// from trusted packages.
		factory.setTrustedPackages(Arrays.asList(DataSyncRequest.class.getPackage().getName(), "java.lang", "java.util"));
		Connection conn = factory.createConnection();
		try {
			conn.start();
			Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(session.createQueue("ISC_UAP_DATASYNC_REQ_sys-oa")).send(session.createObjectMessage(request));
			ObjectMessage answer = (ObjectMessage) session.createConsumer(session.createQueue("ISC_UAP_DATASYNC_RESPONSE")).receive(10000);
			return (DataSyncResponse) answer.getObject();
		} finally {
			conn.close();
		}
	}

	/**
	 * dataId and the ID column carry the same id. A null name leaves only ID, as the delete item
	 * needs.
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

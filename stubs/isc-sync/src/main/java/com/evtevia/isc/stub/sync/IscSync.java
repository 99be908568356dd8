// Plays the ISC server's side of the front-table data sync (the ISC server is not rebuilt): puts one
// DataSyncRequest on queue ISC_UAP_DATASYNC_REQ_<appId> and prints the DataSyncResponse from ISC_UAP_DATASYNC_RESPONSE.
package com.evtevia.isc.stub.sync;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.codehaus.jackson.map.ObjectMapper;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;

/**
 * Usage: IscSync &lt;items.json&gt; &lt;appId&gt; [brokerUrl, default tcp://127.0.0.1:61616].
 * The file holds one request: {"domain": table, "datas": [{"dataId", "action": c|u|d, "data": {column: value}}]}.
 */
public class IscSync {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: IscSync <items.json> <appId> [brokerUrl]");
			System.exit(2);
		}
		ObjectMapper json = new ObjectMapper();
		DataSyncRequest request = json.readValue(new File(args[0]), DataSyncRequest.class);
		request.setAppId(args[1]);
		request.setTransportId(UUID.randomUUID().toString());
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(args.length > 2 ? args[2] : "tcp://127.0.0.1:61616");
		factory.setTrustedPackages(Arrays.asList(DataSyncRequest.class.getPackage().getName(), "java.lang", "java.util"));
		Connection conn = factory.createConnection();
		try {
			conn.start();
			Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(session.createQueue("ISC_UAP_DATASYNC_REQ_" + args[1])).send(session.createObjectMessage(request));
			MessageConsumer consumer = session.createConsumer(session.createQueue("ISC_UAP_DATASYNC_RESPONSE"));
			// answers to earlier requests may still wait on the queue: take the one for this request
			while (true) {
				ObjectMessage message = (ObjectMessage) consumer.receive(30000);
				if (message == null) {
					System.err.println("no DataSyncResponse within 30 s");
					System.exit(1);
				}
				DataSyncResponse response = (DataSyncResponse) message.getObject();
				if (request.getTransportId().equals(response.getTransportId())) {
					System.out.println(json.writerWithDefaultPrettyPrinter().writeValueAsString(response));
					return;
				}
			}
		} finally {
			conn.close();
		}
	}
}

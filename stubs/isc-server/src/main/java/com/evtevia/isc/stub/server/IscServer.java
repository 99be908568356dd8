/*
 * Stands in for the ISC identity and permission server (not rebuilt). It serves on 127.0.0.1 every
 * POST path the adapter's services call, answering {"success":..,"message":..,"data":..} computed
 * from the data file isc-data.json with the fields of each request.
 *
 * Start:  mvn -f stubs/isc-server/pom.xml exec:java -Dexec.args=18080
 *         (port from the first argument, else -Disc.server.port, else env ISC_SERVER_PORT, else 18080)
 *         also starts the hot cache (HotCacheServer; second argument, else -Disc.hotcache.port, else 18081)
 *         and stands in for the ISC's ActiveMQ broker with the real one (third argument, else -Disc.broker.port, else 61616)
 * Adapter: ISC_ADAPTER_URL=http://127.0.0.1:<port>/isc_frontmv_serv, ISC_HOT_CACHE_URL=127.0.0.1:18081,
 *          ISC_JMS_LOG_URL=tcp://127.0.0.1:61616
 */
package com.evtevia.isc.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.activemq.broker.BrokerService;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * 桩ISC服务. 路径可带或不带上下文根/isc_frontmv_serv; 每个领域的处理类把自己的路径登记到路由表.
 * 登记表之外的路径由ExternHandlers按通用规则处理.
 */
public class IscServer {

	public static final String CONTEXT_ROOT = "/isc_frontmv_serv";
	public static final int DEFAULT_PORT = 18080;
	public static final String DATA_FILE = "isc-data.json";

	private final HttpServer http;
	private final ExecutorService executor;
	private final IscData data;
	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final ExternHandlers extern;
	private final ObjectMapper mapper = new ObjectMapper();

	private IscServer(int port) throws IOException {
		data = IscData.load(DATA_FILE);
		ApplicationHandlers.register(routes, data);
		RunMonitorHandlers.register(routes, data);
		IdentityHandlers.register(routes, data);
		ResourceHandlers.register(routes, data);
		OrganizationHandlers.register(routes, data);
		RoleHandlers.register(routes, data);
		extern = new ExternHandlers(data);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "isc-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(executor);
	}

	/** 在127.0.0.1:port启动(port为0时取空闲端口). */
	public static IscServer start(int port) throws IOException {
		IscServer server = new IscServer(port);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** 适配器的ISC_ADAPTER_URL. */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + CONTEXT_ROOT;
	}

	/** 热点缓存服务(测试单独启动; start不启动它). */
	public static HotCacheServer startHotCache(int port) throws IOException {
		return HotCacheServer.start(port);
	}

	/** ActiveMQ代理, 在tcp://127.0.0.1:port(非持久, 无JMX). */
	public static BrokerService startBroker(int port) throws Exception {
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:" + port);
		broker.start();
		return broker;
	}

	public static void main(String[] args) throws Exception {
		String port = args.length > 0 ? args[0] : System.getProperty("isc.server.port", System.getenv("ISC_SERVER_PORT"));
		IscServer server = start(port == null || port.trim().length() == 0 ? DEFAULT_PORT : Integer.parseInt(port.trim()));
		System.out.println("ISC server stand-in listening on " + server.getUrl());
		HotCacheServer cache = startHotCache(Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("isc.hotcache.port", "" + HotCacheServer.DEFAULT_PORT)));
		System.out.println("hot cache listening on 127.0.0.1:" + cache.getPort());
		String brokerPort = args.length > 2 ? args[2] : System.getProperty("isc.broker.port", "61616");
		startBroker(Integer.parseInt(brokerPort));
		System.out.println("ActiveMQ broker listening on tcp://127.0.0.1:" + brokerPort);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith(CONTEXT_ROOT + "/")) {
			path = path.substring(CONTEXT_ROOT.length());
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		String cached = null; // 成功答复按请求头interface写入热点缓存
		try {
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
				throw new Refused("只支持POST: " + path);
			}
			Req req = new Req(path, parseBody(exchange.getRequestBody()));
			Handler handler = routes.get(path);
			Object result;
			synchronized (data) {
				result = handler != null ? handler.handle(req) : extern.handle(req);
			}
			answer.put("success", true);
			cached = exchange.getRequestHeaders().getFirst("interface");
			if (result instanceof Answer) {
				answer.put("message", ((Answer) result).message);
				answer.put("data", ((Answer) result).data);
			} else {
				answer.put("message", "成功");
				answer.put("data", result);
			}
		} catch (Refused e) {
			answer.put("success", false);
			answer.put("message", e.getMessage());
			answer.put("data", null);
		} catch (Exception e) {
			answer.put("success", false);
			answer.put("message", "服务端错误: " + e);
			answer.put("data", null);
		}
		byte[] body;
		synchronized (data) {
			body = mapper.writeValueAsBytes(answer);
		}
		HotCacheServer.put(cached, new String(body, "UTF-8"));
		System.out.println(exchange.getRequestMethod() + " " + path + " -> " + answer.get("success") + (Boolean.TRUE.equals(answer.get("success")) ? "" : " " + answer.get("message")));
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** 请求体: UTF-8文本; 以{或[开头时为JSON, 否则先URL解码再解析. 空体为空对象. */
	private Map<String, Object> parseBody(InputStream in) throws IOException, Refused {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		String text = new String(buf.toByteArray(), "UTF-8").trim();
		if (text.length() == 0) {
			return new LinkedHashMap<String, Object>();
		}
		try {
			if (!text.startsWith("{") && !text.startsWith("[")) {
				text = URLDecoder.decode(text, "UTF-8").trim();
			}
			if (!text.startsWith("{")) {
				throw new Refused("请求体不是JSON对象");
			}
			return mapper.readValue(text, new TypeReference<LinkedHashMap<String, Object>>() { });
		} catch (IOException e) {
			throw new Refused("请求体不是JSON对象: " + e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new Refused("请求体不是JSON对象: " + e.getMessage());
		}
	}
}

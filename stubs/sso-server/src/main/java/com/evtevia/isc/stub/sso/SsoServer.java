/*
 * Serves the CAS REST, proxyValidate, registered-app and portal login paths from one HttpServer
 * context, with tickets held only in the two in-memory maps, which stop() clears; unlike a CAS
 * server, tickets never expire by time: a TGT ends only on DELETE or stop(), and an ST only on its
 * first proxyValidate.
 */
package com.evtevia.isc.stub.sso;

// Stands in for the CAS/SSO sign-in server (unified authentication portal), which is not rebuilt here.
// It serves what the clients call: the CAS REST paths of CASClientBase, proxyValidate of
// Cas20ProxyTicketValidator, loadRegisterApp of CheckRegAppFilter and the portal login page (SSOURL)
// whose redirect carries isc_userId encrypted for cn.com.evtevia.sso.Helper/RSAManager.

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SsoServer {

	private static final String SETTINGS = "sso-server.properties";

	private static HttpServer server;
	private static ExecutorService executor;

	private static Properties settings;
	private static Properties users;
	private static String contextPath;

	/** TGT -> user id */
	private static final Map<String, String> tgts = new ConcurrentHashMap<String, String>();
	/** ST -> user id, removed on its first validation */
	private static final Map<String, String> sts = new ConcurrentHashMap<String, String>();
	private static final AtomicLong counter = new AtomicLong();
	private static final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws Exception {
		loadSettings();
		int port = Integer.parseInt(args.length > 0 ? args[0] : setting("sso.port"));
		int bound = start(port);
		System.out.println("SSO stand-in: http://127.0.0.1:" + bound + contextPath
				+ "  (portal SSOURL http://127.0.0.1:" + bound + contextPath + "/login?service=)");
		Thread.currentThread().join();
	}

	/** Starts on 127.0.0.1; port 0 takes a free port. Answers the bound port. */
	public static synchronized int start(int port) throws IOException {
		loadSettings();
		users = load(setting("sso.users"));
		contextPath = setting("sso.contextPath");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext(contextPath, SsoServer::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
		tgts.clear();
		sts.clear();
	}

	private static void loadSettings() throws IOException {
		if (settings == null) {
			settings = load(SETTINGS);
		}
	}

	private static String setting(String key) {
		return System.getProperty(key, settings.getProperty(key));
	}

	private static Properties load(String resource) throws IOException {
		Properties p = new Properties();
		InputStream in = SsoServer.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IOException("resource not found: " + resource);
		}
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(contextPath.length());
			String method = ex.getRequestMethod();
			Map<String, String> form = form(ex);
			if (path.equals("/v1/tickets") && method.equals("POST")) {
				grantingTicket(ex, form);
			} else if (path.startsWith("/v1/tickets/") && method.equals("POST")) {
				serviceTicket(ex, path.substring("/v1/tickets/".length()), form);
			} else if (path.startsWith("/v1/tickets/") && method.equals("DELETE")) {
				String tgt = path.substring("/v1/tickets/".length());
				tgts.remove(tgt);
				send(ex, 200, "text/plain", tgt);
			} else if (path.equals("/tgtValidate")) {
				String user = form.get("ticket") == null ? null : tgts.get(form.get("ticket"));
				send(ex, 200, "text/plain", String.valueOf(user != null && user.equals(form.get("userId"))));
			} else if (path.equals("/getTgtByUserId")) {
				String found = "";
				for (Map.Entry<String, String> e : tgts.entrySet()) {
					if (e.getValue().equals(form.get("userId"))) {
						found = e.getKey();
					}
				}
				send(ex, 200, "text/plain", found);
			} else if (path.equals("/proxyValidate")) {
				proxyValidate(ex, form);
			} else if (path.equals("/loadRegisterApp")) {
				JSONArray array = new JSONArray();
				for (String app : setting("sso.registeredApps").split(",")) {
					if (app.trim().length() > 0) {
						array.put(app.trim());
					}
				}
				send(ex, 200, "application/json", new JSONObject().put("array", array).toString());
			} else if (path.equals("/login")) {
				login(ex, method, form);
			} else {
				send(ex, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	/** CAS REST: 201 with a one-line body, the user JSON first, then the form whose action ends with the TGT. */
	private static void grantingTicket(HttpExchange ex, Map<String, String> form) throws IOException {
		String user = form.get("username");
		if (!checkUser(user, form.get("password"))) {
			send(ex, 400, "text/plain", "error.authentication.credentials.bad");
			return;
		}
		String tgt = newTicket("TGT");
		tgts.put(tgt, user);
		String host = ex.getRequestHeaders().getFirst("Host");
		String location = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + contextPath + "/v1/tickets/" + tgt;
		ex.getResponseHeaders().set("Location", location);
		// A CAS server's 201 body holds only the HTML form, so a client that parses a plain CAS
		// answer would meet the user JSON in front of it here.
		send(ex, 201, "text/html;charset=UTF-8", new JSONObject().put("userId", user).toString()
				+ "<form action=\"" + location + "\" method=\"POST\">Service:<input type=\"text\" name=\"service\" value=\"\">"
				+ "<input type=\"submit\" value=\"Submit\"></form>");
	}

	private static void serviceTicket(HttpExchange ex, String tgt, Map<String, String> form) throws IOException {
		String user = tgts.get(tgt);
		if (user == null) {
			send(ex, 404, "text/plain", "TicketGrantingTicket could not be found");
			return;
		}
		if (form.get("service") == null) {
			send(ex, 400, "text/plain", "service is required");
			return;
		}
		// The service value is checked only for presence and is not stored with the ticket, so
		// proxyValidate cannot tie the ticket to its service as a CAS server does.
		String st = newTicket("ST");
		sts.put(st, user);
		send(ex, 200, "text/plain", st);
	}

	/** CAS 2.0 answer; a service ticket is valid once. */
	private static void proxyValidate(HttpExchange ex, Map<String, String> form) throws IOException {
		String ticket = form.get("ticket");
		// Unlike a CAS server, this stub never reads the service parameter, so a ticket validates
		// for any service. A request with no ticket gets INVALID_TICKET with the text "Ticket
		// null", where the CAS protocol answers INVALID_REQUEST.
		String user = ticket == null ? null : sts.remove(ticket);
		String body;
		if (user != null) {
			body = "<cas:authenticationSuccess><cas:user>" + xml(user) + "</cas:user></cas:authenticationSuccess>";
		} else {
			body = "<cas:authenticationFailure code=\"INVALID_TICKET\">Ticket " + xml(String.valueOf(ticket))
					+ " not recognized</cas:authenticationFailure>";
		}
		send(ex, 200, "text/xml;charset=UTF-8",
				"<cas:serviceResponse xmlns:cas=\"http://www.yale.edu/tp/cas\">" + body + "</cas:serviceResponse>");
	}

	/** Portal login (SSOURL): GET shows the form, POST redirects to service with isc_userId encrypted. */
	private static void login(HttpExchange ex, String method, Map<String, String> form) throws Exception {
		String service = form.get("service");
		String user = form.get("username");
		if (method.equals("POST") && checkUser(user, form.get("password"))) {
			String value = encrypt("isc_userId," + user);
			if (service == null || service.length() == 0) {
				send(ex, 200, "text/html;charset=UTF-8", "<html><body>Logged in: " + xml(user) + "</body></html>");
				return;
			}
			ex.getResponseHeaders().set("Location", service + (service.indexOf('?') < 0 ? "?" : "&")
					+ "isc_userId=" + URLEncoder.encode(value, "UTF-8"));
			send(ex, 302, "text/plain", "");
			return;
		}
		String error = method.equals("POST") ? "<p>用户名或密码错误 (wrong user name or password)</p>" : "";
		send(ex, 200, "text/html;charset=UTF-8", "<html><head><meta charset=\"UTF-8\"><title>统一认证 SSO login</title></head><body>"
				+ error + "<form method=\"POST\" action=\"" + contextPath + "/login\">"
				+ "<input type=\"hidden\" name=\"service\" value=\"" + xml(service == null ? "" : service) + "\">"
				+ "User: <input type=\"text\" name=\"username\"> Password: <input type=\"password\" name=\"password\">"
				+ " <input type=\"submit\" value=\"Login\"></form></body></html>");
	}

	private static boolean checkUser(String user, String password) {
		return user != null && password != null && password.equals(users.getProperty(user));
	}

	/**
	 * RSA (PKCS#1 v1.5) with the client public key over chunks of at most 100 bytes, each exactly as
	 * long as the text (no zero padding), Base64 without line breaks: what RSAManager.decryptStr reads
	 * in 128-byte blocks.
	 */
	private static String encrypt(String text) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.getMimeDecoder().decode(setting("sso.clientPublicKey"))));
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < bytes.length; i += 100) {
			out.write(cipher.doFinal(bytes, i, Math.min(100, bytes.length - i)));
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static String newTicket(String prefix) {
		byte[] b = new byte[12];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder(prefix).append('-').append(counter.incrementAndGet()).append('-');
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.append("-sso").toString();
	}

	/** Query string and, for a form post, the body. */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), map);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		parse(new String(body.toByteArray(), StandardCharsets.UTF_8), map);
		return map;
	}

	private static void parse(String text, Map<String, String> map) throws IOException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}
}

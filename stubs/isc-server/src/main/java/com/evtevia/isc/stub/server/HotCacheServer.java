/*
 * Stands in for the ISC server's hot cache (its Redis behind a TCP front, not rebuilt): on 127.0.0.1,
 * CRLF-framed UTF-8 lines "<36-char id><key>" answered "<same 36 chars>{"success":..,"message":..,"data":..}".
 * Entries are the stand-in's own successful REST answers, keyed by the request's "interface" header.
 */
package com.evtevia.isc.stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 桩热点缓存服务. 每个连接一个线程, 逐行(CRLF)应答; 未缓存的键答复success:false(适配器视为未命中).
 */
public class HotCacheServer {

	public static final int DEFAULT_PORT = 18081;
	private static final String MISS = "{\"success\":false,\"message\":\"缓存中无此键\",\"data\":null}";

	/** REST答复(JSON文本), 键为请求头interface; 所有实例共用. */
	private static final Map<String, String> ENTRIES = new ConcurrentHashMap<String, String>();

	private final ServerSocket server;
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

	private HotCacheServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	/** 在127.0.0.1:port启动(port为0时取空闲端口). */
	public static HotCacheServer start(int port) throws IOException {
		final HotCacheServer cache = new HotCacheServer(port);
		daemon(new Runnable() {
			public void run() {
				cache.accept();
			}
		});
		return cache;
	}

	/** ISC服务写缓存: 成功的REST答复. */
	static void put(String key, String json) {
		if (key != null) {
			ENTRIES.put(key, json);
		}
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() {
		try {
			server.close();
			for (Socket s : clients) {
				s.close();
			}
		} catch (IOException e) {
			// 已关闭
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "isc-hot-cache");
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				clients.add(s);
				daemon(new Runnable() {
					public void run() {
						serve(s);
					}
				});
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try {
			InputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			for (String line; (line = readLine(in)) != null;) {
				String id = line.length() >= 36 ? line.substring(0, 36) : line;
				String key = line.substring(id.length());
				String json = ENTRIES.get(key);
				System.out.println("HOT-CACHE " + (json != null ? "hit " : "miss ") + key);
				out.write((id + (json != null ? json : MISS) + "\r\n").getBytes("UTF-8"));
				out.flush();
			}
		} catch (IOException e) {
			// 连接断开
		} finally {
			clients.remove(s);
			try {
				s.close();
			} catch (IOException e) {
				// 已关闭
			}
		}
	}

	/** 读到CRLF为止(不含CRLF); 连接结束时为null. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int b, last = -1; (b = in.read()) >= 0; last = b) {
			if (last == '\r' && b == '\n') {
				byte[] bytes = buf.toByteArray();
				return new String(bytes, 0, bytes.length - 1, "UTF-8");
			}
			buf.write(b);
		}
		return null;
	}
}

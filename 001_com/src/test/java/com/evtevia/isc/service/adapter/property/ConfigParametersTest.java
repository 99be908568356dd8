package com.evtevia.isc.service.adapter.property;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.encryption.SimpleTextEncryptor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.manager.AdapterManager;
import com.evtevia.isc.stub.server.IscServer;

/**
 * Encrypted parameters, parameter checks and develop mode. The container starts once per JVM, so each start runs
 * in a child JVM ({@link #main}) with the outer parameters given as NAME=value arguments.
 */
public class ConfigParametersTest {

	private static final String APPS = "app=sys-oa app=sys-erp app=sys-isc ";
	private static final String START_FAILED = "failed: 权限组件服务容器初始化失败";

	@Test
	public void encryptedApplicationIdIsDecrypted() throws Exception {
		String base64 = java.util.Base64.getEncoder().encodeToString("sys-erp".getBytes("UTF-8"));
		String out = run("ISC_ENCRYPTED_PARAMS=ISC_APPID:BASE64", "ISC_APPID=" + base64);
		assertTrue(out, out.contains("appid=[sys-erp] " + APPS));

		SimpleTextEncryptor pbe = new SimpleTextEncryptor(); // as parentApplicationContext.xml makes it
		pbe.afterPropertiesSet();
		out = run("ISC_ENCRYPTED_PARAMS=ISC_APPID:PBEWithMD5AndDES", "ISC_APPID=" + pbe.encrypt("sys-isc"));
		assertTrue(out, out.contains("appid=[sys-isc] " + APPS));

		out = run("ISC_ENCRYPTED_PARAMS=ISC_APPID:NOSUCH");
		assertTrue(out, out.contains("指定的加密解密类型：NOSUCH权限组件不支持") && out.contains(START_FAILED));
	}

	@Test
	public void badParametersStopTheStart() throws Exception {
		String out = run("ISC_ADAPTER_URL=http://127.0.0.1:1/isc_frontmv_serv");
		assertTrue(out, out.contains("服务端连接检查失败") && out.contains(START_FAILED));
		out = run("ISC_HOT_CACHE_URL=127.0.0.1:99999");
		assertTrue(out, out.contains("缓存PORT端口配置错误，请检查。99999") && out.contains(START_FAILED));
	}

	@Test
	public void blankUrlStartsInDevelopModeWithoutChecks() throws Exception {
		// a blank application id is refused by the checker outside develop mode
		String out = run("ISC_ADAPTER_URL=", "ISC_APPID=");
		assertTrue(out, out.contains("appid=[] ") && !out.contains(START_FAILED));
	}

	/** Runs {@link #main} in a child JVM and returns its output, stderr included. */
	private static String run(String... values) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ConfigParametersTest.class.getName()));
		cmd.addAll(Arrays.asList(values));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		p.waitFor();
		return out.toString("UTF-8");
	}

	/** Child: starts the stand-in, sets the given outer parameters, starts the container and queries it. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		System.setErr(out);
		IscServer server = TestParameterValueExtractor.startIscServer();
		for (String arg : args) {
			TestParameterValueExtractor.VALUES.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		}
		try {
			IDomainService domainService = AdapterFactory.getDomainService();
			String result = "appid=[" + ((AdapterManager) AdapterFactory.getInstance("adapterManager")).getAppid() + "] ";
			out.println(result); // develop mode has no server to query
			for (BusinessApplication app : domainService.getBusinessApplication()) {
				result += "app=" + app.getId() + " ";
			}
			out.println(result);
		} catch (Throwable e) {
			out.println("failed: " + e.getMessage());
		}
		server.stop();
		System.exit(0);
	}
}
